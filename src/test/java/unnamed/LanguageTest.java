package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import src.XDict;

public class LanguageTest extends Phone {
    @Test
    public void chineseOutsideChinaGetsTraditionalCommands() {
        // The locale is set before start, so startApp reads zh-TW and picks 0, traditional
        // Chinese, for the command labels.
        System.setProperty("microedition.locale", "zh-TW");
        start();
        assertEquals(0, XDict.language);
        assertEquals("離開", UiText.getCommand(6).getLabel());
        assertEquals("歷史", UiText.getCommand(8).getLabel());
    }
}
