/*
 * Runs start, then checks that progress reached 100, the box is empty, "a" is selected, the rows
 * begin with the first words, the language is 2 and command 6 is labelled Exit.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import src.XDict;

public class StartTest extends Phone {
    @Test
    public void progressFillsThenTheMainScreenShowsTheDictionaryFromItsStart() {
        start();
        assertEquals(100, get(XDict.progressScreen, "progress"));
        assertEquals("", box());
        assertEquals("a", selected());
        assertEquals("a|a-choo|AAA battery|aardvark|", rows().substring(0, 30));
        assertEquals(2, XDict.language);
        assertEquals("Exit", UiText.getCommand(6).getLabel());
    }
}
