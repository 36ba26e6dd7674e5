/*
 * Full-screen canvas that shows the app tag, a progress bar and a wait message, with a command
 * that exits the app. setProgress stores the percentage and calls refresh.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import src.XDict;

public final class ProgressScreen extends WidgetCanvas implements CommandListener {
  private int progress;
  private int marginX;
  private int barY;
  private int barWidth;
  private int barHeight;

  public ProgressScreen() {
    super(null);
    setFullScreenMode(true);
    progress = 0;
    UiText.addCommand(this, 6);
    setCommandListener(this);
    marginX = 5;
    barWidth = getWidth() - marginX * 2;
    barY = getHeight() / 3;
    // Example: on a 240 by 320 screen the bar is 230 wide, its top is at 106 and it is 35 high.
    barHeight = barY / 3;
  }

  public final void commandAction(Command command, Displayable displayable) {
    if (command == UiText.getCommand(6)) {
      XDict.exit();
    }
  }

  private void drawCentered(Graphics g, int y, String text) {
    Font font = Font.getDefaultFont();
    int x = (getWidth() - font.stringWidth(text)) / 2;
    g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
  }

  public final void paint(Graphics g) {
    fillBackground(g);
    g.setColor(0);
    int titleY = 15;
    // The title sits at y 15 unless that comes within 20 pixels of the bar.
    if (titleY > barY - 20) {
      titleY = barY - 20;
    }
    drawCentered(g, titleY, UiText.appTags[XDict.language]);
    g.drawRect(marginX, barY, barWidth, barHeight);
    g.setColor(255);
    drawCentered(g, barY + barHeight + 5, UiText.pleaseWaitMessages[XDict.language]);
    g.setColor(255);
    // Fills the bar's inside in proportion to progress. Example: 70 on a 230-wide bar gives 228 *
    // 70 / 100 = 159.
    int fillWidth = (barWidth - 2) * progress / 100;
    g.fillRect(marginX + 1, barY + 1, fillWidth, barHeight - 1);
  }

  public final void setProgress(int progress) {
    this.progress = progress;
    refresh();
  }
}
