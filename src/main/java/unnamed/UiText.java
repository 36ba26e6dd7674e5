/*
 * Holds the program's shared display resources: the default font and its height, key-hint letters,
 * and label and message tables for three languages, one entry per language indexed by
 * XDict.language. It also keeps a cache of Command objects, one slot per row of commandLabels.
 * addCommand creates a slot's Command on first use, and getCommand and removeCommand only read
 * that slot, so they need addCommand to have run first for the same index.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;

import src.XDict;

/**
  顯示文字及其他文字資源
 */
public final class UiText {
    public static Font defaultFont = Font.getDefaultFont();//整套程式使用PDA的預設字型,不另作字型修改
    /**
     * Read once when the class loads; assigning a new font to defaultFont later leaves this height
     * unchanged.
     */
    public static final int fontHeight = defaultFont.getHeight();
    /**
     * Twelve entries for key codes 0 to 11; ZhuyinInput.getLabel returns them as hint text and
     * checks that range first.
     */
    public static final String[] keyLetters = {"ujm","1qaz","2wsx","edc","rfv","5tgb","yhn","8ik,","9ol.","0p;/-","7634","#"};//虛擬鍵上方的字母,用來提示使用的按鍵
    /**
     * Indexed by keypad digit 0 to 9; digits 0 and 1 carry no letters.
     */
    public static final String[] t9Letters = {"","","ABC","DEF","GHI","JKL","MNO","PQRS","TUV","WXYZ"};
    public static final String[] appTags = {"XLex","XLex","XLex"};
    /**
     * In each three-entry table the strings show the column order: Traditional Chinese, Simplified
     * Chinese, English, matching the value of XDict.language.
     */
    public static final String[] pleaseWaitMessages = {"請稍候...", "请稍候...", "Please wait..."};
    public static final String[] queryLabels = {"查詢", "查找", "Query"};
    public static final String[] warningTitles = {"警告", "警告", "warning"};
    private static final String[] unsupportedDeviceMessages = {"您的手機不適用此應用程式", "您的手机不适用此应用程序", "Your hendset can't run this appliction"};
    public static final String[] memoryFullMessages = {"由於記憶體空間不足,書籤及歷史資料可能無法儲存,若需儲存,請先刪除其他資料以釋放空間!", "內存不足!", "Mobile phone memory is not enough. Old Records in Bookmark and History may be lost. Please release some memory for this application by removing some other data in this mobile phone."};
    public static final String[] bookmarkTitles = {"書籤", "书签", "Bookmark"};
    public static final String[] bookmarkFullMessages = {"書籤容量已滿，加入此字彙會刪除書籤中最早一筆記錄。\n\n請問是否確定要加入新書籤?", "书签容量已满，加入此字汇会删除书签中最早一笔记录。\n\n请问是否确定要加入新书签?", "Bookmark memory full,add this vocabulary will cause the first record in bookmark to lose.\nContinue?"};
    public static final String[] deleteAllBookmarkPrompts = {"確定要刪除全部書籤?", "确定要删除全部书签?", "Are you sure you want to delete all bookmarks?"};
    public static final String[] bookmarkAddSuccess = {"此字彙已成功加入書籤!", "此字汇已成功加入书签!", "add this word to bookmark success!"};
    public static final String[] bookmarkLabels = {"書籤", "书签", "Bookmark"};
    public static final String[] historyLabels = {"歷史查詢", "历史查找", "History"};
    /**
     * These one-entry tables have no per-language variants.
     */
    public static final String[] versionName = {"Alpha 0.9.3 "};
    private static final String[] copyrightNotice = {"Copyright(c) 2006"};
    public static final String[] versionPrefix = {"Version "};
    public static final String[] vendorName = {"Sample Software"};
    public static final String[] rightsNotice = {"All rights reserved."};
    public static final String[] websiteUrl = {"www.vendor.example"};
    /**
     * Laid out the other way round from the single-row tables: the first index is the language and
     * the second picks one of the two options.
     */
    private static final String[][] autoManualLabels = {{"自動查詢", "手動查詢"}, {"自动查找", "手动查找"}, {"Auto Query", "Manual Query"}};
    public static final String[] helpLabels = {"說明", "说明", "Help"};
    private static final String[][] helpTopicLabels = {{"程式使用說明", "朗文辭典代號表"}, {"程序使用说明", "朗文辞典代号表"}, {"Operation Instruction", "Short Forms and Labels"}};
    /**
     * Each row is one command and each column one language; the row number is the commandIndex
     * that addCommand, getCommand and removeCommand take. The last row is all empty strings.
     */
    public static final String[][] commandLabels = {
        {"返回",     "返回",     "Back"},
        {"確定",     "确认",     "OK"},
        {"刪除",     "删除",     "Delete"},
        {"刪除全部", "删除全部", "Delete All"},
        {"說明", "说明", "Help"},
        {"關於",     "关于",     "About"},
        {"離開",     "退出",     "Exit"},
        {"清除",     "清除",     "Clear"},
        {"歷史",     "历史",     "History"},
        {"書籤",     "书签",      "Bookmark"},
        {"加入書籤", "加入书签", "Add Bookmark"},
        {"取消",     "取消",     "Cancel"},
        {"切換輸入法","切换输入法","Input method"},
        {"查詢",      "查找",     "Query"},
        {"自動查詢/手動查詢","自动查找/手动查找","Auto/Manual"},
        {"是",       "确认", "Yes"},
        {"否",       "取消", "No"},
        {"",         "",     ""}
    };
    /**
     * A slot stays null until addCommand fills it, and its label language is fixed then, so a
     * later change to XDict.language does not relabel commands already cached.
     */
    private static Command[] commandCache = new Command[commandLabels.length];//程式用到的所有commands
    /**
     * Returns the same instance for an index on every call, adding it to the given screen each
     * time.
     */
    public static Command addCommand(final Displayable screen, final int commandIndex) {
        Command command;
        if ((command = commandCache[commandIndex]) == null) {
            // Index 0 gets type BACK and index 11 gets type CANCEL. Every other index, 4 included,
            // gets SCREEN, and all use priority 0.
            command = commandIndex == 0 ? new Command(commandLabels[commandIndex][XDict.language],Command.BACK, 0) : (commandIndex == 4 ? new Command(commandLabels[commandIndex][XDict.language],Command.SCREEN, 0) : ( commandIndex == 11 ? new Command(commandLabels[commandIndex][XDict.language],Command.CANCEL, 0): new Command(commandLabels[commandIndex][XDict.language],Command.SCREEN, 0))) ;
            commandCache[commandIndex] = command;
        }
        screen.addCommand(command);
        return command;
    }
    /**
     * Returns null for an index that has not yet gone through addCommand.
     */
    public static Command getCommand(final int commandIndex) {
        return commandCache[commandIndex];
    }
    public static void removeCommand(final Displayable screen, final int commandIndex) {
        screen.removeCommand(commandCache[commandIndex]);
    }
}
