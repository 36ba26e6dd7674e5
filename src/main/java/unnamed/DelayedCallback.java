/*
 * Thread that pauses 100 ms, then passes its key to the handler's showLookup.
 */
package unnamed;

public final class DelayedCallback extends Thread {
    public EntryListScreen handler;
    public String         key;

    public DelayedCallback( EntryListScreen handler, String key ) {
        this.handler   = handler;
        this.key = key;
    }

    /**
     * Assign handler before starting, since run dereferences it.
     */
    public DelayedCallback() {
    }

    public final void run() {
        try {
            Thread.sleep( 100L );
        }
        catch ( Exception ex ) {}

        this.handler.showLookup( this.key );
    }
}
