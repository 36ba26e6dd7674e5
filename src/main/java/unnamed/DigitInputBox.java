/*
 * Holds a digit string typed on the phone keypad, plus a cursor, and draws them in a bordered box.
 * Number keys each append one digit and the clear key removes the last one. The drawing of the
 * text itself is handed to the panel's overlay, which receives both text and cursor. setText also
 * sends the overlay's conversion of the word to the panel's word field. paintText and setText both
 * dereference the panel given to the constructor.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import src.XDict;

public class DigitInputBox extends Widget {
    public String       text;
    /**
     * Index of the last character, or -1 when empty. The digit keys, backspace and reset keep it
     * equal to text.length() - 1, but setText leaves it unchanged.
     */
    public int          cursor;
    public InputPanel   panel;

    public DigitInputBox( int x1, int y1, int x2, int y2, WidgetOwner handler, InputPanel inputPanel ) {
        super( x1, y1, x2, y2, handler );
        this.panel = inputPanel;
        this.cursor = -1;
        this.text = "";
    }

    /**
     * Does nothing on empty text, so this path never takes cursor below -1.
     */
    public final void backspace() {
        if ( this.text.length() > 0 ) {
            this.text = this.text.substring( 0, this.text.length() - 1 );
            --this.cursor;
        }
    }

    public void paint( Graphics graphics ) {
        this.paintBox( graphics );
    }

    /**
     * Saves the colour and clip first and restores them last, so the caller's graphics state is
     * the same after the fill, border and text are drawn.
     */
    public void paintBox( Graphics graphics ) {
        int color = graphics.getColor();
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();
        graphics.setColor( InputPanel.backgroundColor );
        graphics.fillRect( this.left, this.top, this.right - this.left, this.bottom - this.top );
        graphics.setColor( InputPanel.borderColor );
        this.paintBorder( graphics );
        this.paintText( graphics );
        graphics.setColor( color );
        graphics.setClip( clipX, clipY, clipWidth, clipHeight );
    }

    public final void paintText( Graphics graphics ) {
        int color = graphics.getColor();
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();
        int x1 = this.left + 2;
        int y1 = this.top + 2;
        // Narrows the clip only horizontally, to the interior inset 2 px on each side. For
        // example, left 15 and right 225 give clip x 17 and width 206, while clip y and height
        // stay the same.
        graphics.setClip( x1, clipY, this.right - this.left - 4, clipHeight );
        // Moves the origin to the inset corner so the overlay draws from 0,0. The matching
        // negative translate below must run before the clip is restored.
        graphics.translate( x1, y1 );
        // With no overlay, only the background and border appear.
        if ( this.panel.overlay != null ) {
            this.panel.overlay.drawText( graphics, this.text, this.cursor );
        }

        graphics.translate( -x1, -y1 );
        graphics.setColor( color );
        graphics.setClip( clipX, clipY, clipWidth, clipHeight );
    }

    public final void paintBorder( Graphics graphics ) {
        graphics.drawRect( this.left, this.top, this.right - this.left, this.bottom - this.top );
    }

    /**
     * Only KEY_NUM0 to KEY_NUM9 change the text; other codes fall through the switch untouched.
     * Pressing 3 with text "12" and cursor 1 gives "123" and cursor 2.
     */
    public void handleKey( int keyCode ) {
        switch ( keyCode ) {
        case Canvas.KEY_NUM0:
            this.text = ( new StringBuffer() ).append( this.text ).append( '0' ).toString();
            ++this.cursor;
            break;
        case Canvas.KEY_NUM1:
            this.text = ( new StringBuffer() ).append( this.text ).append( '1' ).toString();
            ++this.cursor;
            break;
        case Canvas.KEY_NUM2:
            this.text = ( new StringBuffer() ).append( this.text ).append( '2' ).toString();
            ++this.cursor;
            break;
        case Canvas.KEY_NUM3:
            this.text = ( new StringBuffer() ).append( this.text ).append( '3' ).toString();
            ++this.cursor;
            break;
        case Canvas.KEY_NUM4:
            this.text = ( new StringBuffer() ).append( this.text ).append( '4' ).toString();
            ++this.cursor;
            break;
        case Canvas.KEY_NUM5:
            this.text = ( new StringBuffer() ).append( this.text ).append( '5' ).toString();
            ++this.cursor;
            break;
        case Canvas.KEY_NUM6:
            this.text = ( new StringBuffer() ).append( this.text ).append( '6' ).toString();
            ++this.cursor;
            break;
        case Canvas.KEY_NUM7:
            this.text = ( new StringBuffer() ).append( this.text ).append( '7' ).toString();
            ++this.cursor;
            break;
        case Canvas.KEY_NUM8:
            this.text = ( new StringBuffer() ).append( this.text ).append( '8' ).toString();
            ++this.cursor;
            break;
        case Canvas.KEY_NUM9:
            this.text = ( new StringBuffer() ).append( this.text ).append( '9' ).toString();
            ++this.cursor;
        }

        // Tested after the switch rather than inside it, so it applies to any key code equal to
        // XDict.keyClear.
        if ( keyCode == XDict.keyClear ) {
            this.backspace();
        }

    }

    public void reset() {
        this.cursor = -1;
        this.text = "";
    }

    /**
     * Replaces the text without moving the cursor. When an overlay exists, its converted form is
     * shown in the panel's word field.
     */
    public final void setText( String word ) {
        this.text = word;
        if ( this.panel.overlay != null ) {
            String overlayString = this.panel.overlay.convert( word );
            WordField field = this.panel.wordField;
            field.setCharacters( overlayString );
        }

    }
}
