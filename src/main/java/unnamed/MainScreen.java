/*
 * Main dictionary screen that builds its widgets, routes key releases and menu commands to them,
 * and forwards callbacks into a lookup list. buildLayout creates a toolbar text buffer at the top.
 * It then places a multi-tap number input and an input panel just below it, and a list covering
 * the rest that is given the toolbar. Most handlers dereference fields that only buildLayout sets.
 * Typed characters and new text go into the toolbar and start a fresh search of the list. The mode
 * held statically in InputBuffer decides whether number keys reach the multi-tap input or the
 * panel.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import src.XDict;

public final class MainScreen extends WidgetCanvas implements CommandListener, WidgetOwner {
    private MultiTapInput       numberInput;
    private InputBuffer         toolbar;
    private LookupList          content;
    private InputPanel          candidates;

    public MainScreen( WidgetOwner handler ) {
        super( handler );
    }

    /**
     * onUpdate, onClose and reset all end in content.onClose; onMessage and onNotify both forward
     * to content.onNotify.
     */
    public final void onUpdate() {
        this.content.onClose();
    }

    public final void onMessage( int timeSec, int count, String msg ) {
        this.content.onNotify( timeSec, count, msg );
    }

    public final void onText( String input ) {
        this.toolbar.setText( input );
        XDict.redraw( this.content );
    }

    /**
     * Both neighbour lookups always return null, so this screen supplies no adjacent cells.
     */
    public final Cell getNextCell( Cursor cursor ) {
        return null;
    }

    public final Cell getPreviousCell( Cursor cursor ) {
        return null;
    }

    public final void onClose() {
        this.content.onClose();
    }

    public final void onNotify( int timeSec, int count, String msg ) {
        this.content.onNotify( timeSec, count, msg );
    }

    public final void onSelect( Cursor cursor ) {
    }

    /**
     * Appends the character, then searches with the new toolbar text before repainting.
     */
    public final void onCharTyped( char c ) {
        this.toolbar.append( c );
        this.content.search( ( byte ) 1 );
        this.repaint();
    }

    public final void commandAction( Command cmd, Displayable d ) {
        if ( cmd == UiText.getCommand( 7 ) ) {
            // The status line is cleared only when neither the multi-tap input nor the panel holds
            // pending input. The panel is cleared and the list searched again in every case.
            if ( !this.numberInput.active
                    && !this.candidates.hasInput ) {
                this.content.onStatus( "" );
            }

            this.candidates.clearAll();
            this.content.search( ( byte ) 1 );
            this.content.pending = true;
            this.content.refresh();
        }
        else if ( cmd == UiText.getCommand( 8 ) ) {
            XDict.show( new HistoryScreen( this ) );
        }
        else if ( cmd == UiText.getCommand( 9 ) ) {
            XDict.show( new BookmarkScreen( this ) );
        }
        else if ( cmd == UiText.getCommand( 5 ) ) {
            XDict.show( new AboutScreen( this ) );
        }
        else if ( cmd == UiText.getCommand( 4 ) ) {
            XDict.show( new HelpScreen( this, 0 ) );
        }
        else if ( cmd == UiText.getCommand( 6 ) ) {
            XDict.exit();
        }
        else if ( cmd == UiText.getCommand( 12 ) ) {
            // Cycles the input mode, then refreshes the overlay to match before hiding and
            // clearing the panel. keyReleased does the same for the pound key.
            InputBuffer.nextMode();
            this.candidates.refreshOverlay();
            this.candidates.hide();
            this.candidates.clearAll();
        }

        // Every command, handled or not, ends with a repaint.
        this.repaint();
    }

    public final void onClear() {
        this.toolbar.clear();
        this.content.search( ( byte ) 1 );
        this.repaint();
    }

    public final int getMode() {
        return InputBuffer.getMode();
    }

    public final void buildLayout() {
        // Two font lines plus 6 px. With a 16 px font the toolbar is 38 px tall, the multi-tap box
        // spans y 40 to 64, and both input widgets are inset 15 px from each side.
        int toolbarH = 2 * UiText.defaultFont.getHeight() + 6;
        this.toolbar = new InputBuffer( 0, 0, this.getWidth(), toolbarH, this );
        // Mode 1 is set before refreshOverlay below, so the panel's overlay is built for that
        // mode.
        InputBuffer.setMode( 1 );
        this.numberInput = new MultiTapInput( 15, toolbarH + 2, this.getWidth() - 15, toolbarH + UiText.defaultFont.getHeight() + 10, this );
        this.candidates = new InputPanel( 15, toolbarH + 2, this.getWidth() - 15, 100, this );
        this.candidates.refreshOverlay();
        this.addWidget( this.toolbar );
        this.content = new LookupList( 0, toolbarH, this.getWidth(), this.getHeight(), this.toolbar, this );
        this.content.createParts();
        this.addWidget( this.content );
        this.addWidget( this.numberInput );
        this.addWidget( this.candidates );
        // Layout is the last loading step, so progress is set to 100 here.
        XDict.progressScreen.setProgress( 100 );
        UiText.addCommand( this, 7 );
        UiText.addCommand( this, 12 );
        UiText.addCommand( this, 8 );
        UiText.addCommand( this, 9 );
        UiText.addCommand( this, 4 );
        UiText.addCommand( this, 5 );
        UiText.addCommand( this, 6 );
        this.setCommandListener( this );
        // Starts from empty toolbar text and runs an initial search so the list has content on
        // first display.
        this.toolbar.setText( "" );
        this.content.search( ( byte ) 1 );
    }

    public final void keyRepeated( int keyCode ) {
    }

    /**
     * In mode 0, key 1 is ignored; in mode 2, key 0 is ignored; neither case repaints. Otherwise
     * the multi-tap input takes every key while active. When the panel has input, the panel takes
     * every key. When the panel has no input, up, down and fire go to the list and clear empties
     * the toolbar. Left and right are dropped, and any other key goes to the multi-tap input in
     * mode 0 or to the panel otherwise.
     */
    public final void keyReleased( int keyCode ) {
        if ( this.getMode() != 0
                            || keyCode != KEY_NUM1 ) {
            if ( this.getMode() != 2
                                || keyCode != KEY_NUM0 ) {
                if ( keyCode == KEY_POUND ) {
                    // The pound key changes mode only when the key-letter entry at index 11 starts
                    // with '#'. When it starts with '*', the key is ignored.
                    if ( UiText.keyLetters[ 11 ].charAt( 0 ) == '#' ) {
                        InputBuffer.nextMode();
                        this.candidates.refreshOverlay();
                        this.candidates.hide();
                        this.candidates.clearAll();
                        this.repaint();
                        return;
                    }

                    if ( UiText.keyLetters[ 11 ].charAt( 0 ) == '*' ) {
                        return;
                    }
                }

                if ( this.numberInput.active ) {
                    this.numberInput.keyPressed( keyCode );
                }
                else if ( !this.candidates.hasInput ) {
                    if ( keyCode == XDict.keyUp ) {
                        this.content.onKey( keyCode );
                    }
                    else if ( keyCode == XDict.keyDown ) {
                        this.content.onKey( keyCode );
                    }
                    else if ( keyCode == XDict.keyFire ) {
                        this.content.onKey( keyCode );
                    }
                    else if ( keyCode == XDict.keyClear ) {
                        this.onClear();
                    }
                    else {
                        if ( keyCode == XDict.keyLeft
                                                || keyCode == XDict.keyRight ) {
                            return;
                        }

                        if ( InputBuffer.getMode() == 0 ) {
                            this.numberInput.keyPressed( keyCode );
                        }
                        else {
                            this.candidates.keyPressed( keyCode );
                        }
                    }
                }
                else {
                    this.candidates.keyPressed( keyCode );
                }

                this.repaint();
            }
        }
    }

    public final void onRepaint() {
        this.repaint();
    }

    public final void onRefresh( String text ) {
        XDict.redraw( this.content );
    }

    public final void reset() {
        this.content.onClose();
    }

    /**
     * Open the entry as choosing it in the list does.
     */
    public final void showEntry( int group, int subIndex, String text ) {
        // The search runs before onSelect, so the list has been rebuilt for the new text when the
        // cursor is applied.
        this.toolbar.setText( text );
        this.content.search( ( byte ) 1 );
        this.content.onSelect( new Cursor( group, subIndex ) );
    }
}
