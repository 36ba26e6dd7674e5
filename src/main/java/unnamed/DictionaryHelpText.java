/*
 * Holds the help text of a dictionary viewer as static tables of text lines that are already
 * broken for display. Each of the four public tables is indexed first by a variant row and then by
 * display line. Row 1 uses simplified characters, and rows 0 and 2 use traditional ones. Nothing
 * here picks a row or draws text: a reader picks a row and walks its lines in order, stopping at
 * that row's own length. The static initializer runs once, when the class is first initialized and
 * after the field initializers, and its glossary table goes out of scope when the initializer
 * ends.
 */
package unnamed;

/**
 * Only static data lives here and there are no methods, so every use is a direct field read. All
 * four tables and the glossary share the same three-row shape, so one row index chosen by a caller
 * fits any of them. Rows of one table do not all have the same length. The same sentence can also
 * be broken at different points in different rows, so line i of one row need not hold the same
 * words as line i of another.
 */
public final class DictionaryHelpText {
    /**
     * Help for the main screen. A digit key opens the input window and OK goes to the explanation
     * screen. Up and down move through entries, and Clear empties the input area. The menu's
     * History and Bookmark options list earlier lookups and saved bookmarks. A line holds at most
     * nine full-width characters, sometimes plus a half-width comma, and a shorter line closes a
     * sentence. The rows hold 19, 17 and 19 lines. Rows 0 and 2 have the same wording but split
     * the OK sentence differently: row 2 has '」鍵,' then '可進入解釋畫面。', while row 0 has '」鍵,可進入解釋畫面'
     * then '。'.
     */
    public static String[][] helpLookupTips = new String[][]{
            {"在主畫面按任一數字", "鍵可開啟輸入視窗。", "輸入完成後按「確定", "」鍵,可進入解釋畫面", "。", "用「上下」方向鍵可", "上下選擇所要瀏覽的", "資料。", "按「清除」可刪除輸", "入區的資料以便重新", "輸入。", "若要觀看之前查詢過", "的單字,", "可進入選單內的「歷", "史」選項。", "若要查看之前所設定", "的書籤,", "可進入選單內的「書", "籤」選項。"}
            ,{"在主画面按任一数字", "键可开启输入窗口。", "输入完成后按「确定", "」键，可进入解释画", "面。", "用「上下」方向键可", "上下选择所要浏览的", "数据。", "按「清除」可删除输", "入区的全部内容以便", "重新输入。", "若要观看之前查询过", "的单字，可进入选单", "内的「历史」选项。", "若要查看之前所设定", "的书签，可进入选单", "内的「书签」选项。"}
            ,{"在主畫面按任一數字", "鍵可開啟輸入視窗。", "輸入完成後按「確定", "」鍵,", "可進入解釋畫面。", "用「上下」方向鍵可", "上下選擇所要瀏覽的", "資料。", "按「清除」可刪除輸", "入區的資料以便重新", "輸入。", "若要觀看之前查詢過", "的單字,", "可進入選單內的「歷", "史」選項。", "若要查看之前所設定", "的書籤,", "可進入選單內的「書", "籤」選項。"}
    };

    /**
     * Help for the explanation screen. Up and down page through an explanation longer than one
     * screen, and left and right highlight one entry. OK then runs a cross lookup on the
     * highlighted entry, or returns to the main screen when nothing is highlighted. The Bookmark
     * menu item saves the entry. All three rows hold 15 lines, and rows 0 and 2 are identical. A
     * number can be split across lines: '1' ends one line and '5筆。' starts the next. So the
     * bookmark limit reads as fifteen only when the lines are shown in order, with nothing placed
     * between them.
     */
    public static String[][] helpPagingTips = new String[][]{
            {"若解釋資料超過一頁", "，可使用按「上下」", "鍵做上下翻頁。使用", "「左右」鍵可以反白", "某一條解釋。", "若解釋有反白的話，", "按確定可以做交叉查", "詢，否則就返回主畫", "面。", "若想記錄此筆資料以", "便日後方便查詢的話", "，可選擇「書籤」選", "單功能，將其記錄起", "來，書籤的總數為1", "5筆。"}
            ,{"若解释数据超过一页", "，可使用按「上下」", "键做上下翻页。使用", "「左右」键可以反白", "某一条解释。", "若解释有反白的话，", "按确定可以做交叉查", "询，否则就返回主画", "面。", "若想记录此笔数据以", "便日后方便查询的话", "，可选择「书签」选", "单功能，将其记录起", "来，书签的总数为1", "5笔。"}
            ,{"若解釋資料超過一頁", "，可使用按「上下」", "鍵做上下翻頁。使用", "「左右」鍵可以反白", "某一條解釋。", "若解釋有反白的話，", "按確定可以做交叉查", "詢，否則就返回主畫", "面。", "若想記錄此筆資料以", "便日後方便查詢的話", "，可選擇「書籤」選", "單功能，將其記錄起", "來，書籤的總數為1", "5筆。"}
    };

    /**
     * Help for a list screen, where up and down choose an entry and OK jumps straight to it. This
     * is the shortest table, with four lines in each row. Its sentence matches the first sentence
     * of helpDeleteTips except for one added character, 來. That extra character shifts every later
     * line break, so the two tables cannot share lines even where their wording agrees.
     */
    public static String[][] helpSelectTips = new String[][]{
            {"使用「上下」鍵來選", "擇所要瀏覽的資料，", "按「確定」即直接跳", "至此筆資料。"}
            ,{"使用「上下」键来选", "择所要浏览的数据，", "按「确定」即直接跳", "至此笔数据。"}
            ,{"使用「上下」鍵來選", "擇所要瀏覽的資料，", "按「確定」即直接跳", "至此筆資料。"}
    };

    /**
     * Help for the bookmark list. Up and down choose a bookmark and OK opens it. Choosing one and
     * then the menu's Delete removes it, and Delete All removes every bookmark. The text states
     * that neither can be undone. Each row holds 12 lines, and rows 0 and 2 are identical. Row 1
     * joins its first two sentences on one line, '此笔数据。若要删除', and ends its sixth line with a
     * half-width comma. So the simplified row is not a line-for-line conversion of the traditional
     * rows, and an edit made to one row has to be laid out again by hand in the others.
     */
    public static String[][] helpDeleteTips = new String[][]{
            {"使用「上下」鍵選擇", "所要瀏覽的資料，按", "「確定」即直接跳至", "此筆資料。", "若要刪除書籤，請選", "擇欲刪除的書籤，再", "進入選單內選擇「刪", "除」。", "選擇「刪除全部」則", "會刪除全部的書籤。", "刪除操作將無法復原", "。"}
            ,{"使用「上下」键选择", "所要浏览的数据，按", "「确定」即直接跳至", "此笔数据。若要删除", "书签，请选择欲删除", "的书签,", "再进入选单内选择「", "删除」。", "选择「删除全部」则", "会删除全部的书签。", "删除操作将无法复原", "。"}
            ,{"使用「上下」鍵選擇", "所要瀏覽的資料，按", "「確定」即直接跳至", "此筆資料。", "若要刪除書籤，請選", "擇欲刪除的書籤，再", "進入選單內選擇「刪", "除」。", "選擇「刪除全部」則", "會刪除全部的書籤。", "刪除操作將無法復原", "。"}
    };

    static {
        // Legend of usage labels, abbreviations and grammar codes; built here but never stored.
        String[][] glossary = new String[][]{
                {"\u672c\u8fad\u5178\u6240\u7528\u7684\u8aaa\u660e", "\u6027\u7565\u8a9e",
                "\u3010\u6703\u3011\u6703\u8a08", "\u3010\u7f8e\u3011\u7f8e\u570b\u82f1\u8a9e",
                "\u3010\u6fb3\u3011\u6fb3\u5927\u5229\u4e9e\u82f1", "\u8a9e",
                "\u3010\u8056\u7d93\u3011\u8056\u7d93\u7528\u8a9e", "\u3010\u82f1\u3011\u82f1\u570b\u82f1\u8a9e",
                "\u3010\u52a0\u3011\u52a0\u62ff\u5927\u82f1\u8a9e", "\u3010\u52a0\u52d2\u6bd4\u3011\u52a0\u52d2\u6bd4",
                "\u82f1\u8a9e", "\u3010\u5546\u3011\u5546\u696d\u3001\u9280\u884c",
                "\u696d\u3001\u91d1\u878d\u3001\u4fdd\u96aa", "\u3010\u96fb\u8166\u3011\u96fb\u8166",
                "\u3010\u8cb6\u3011\u8cb6\u7fa9", "\u3010\u65b9\u8a00\u3011\u65b9\u8a00",
                "\u3010\u7d93\u3011\u7d93\u6fdf\u5b78\u3001\u8ca1", "\u653f\u5b78\u3001\u7ba1\u7406",
                "\u3010\u5a49\u3011\u59d4\u5a49\u7528\u8a9e", "\u3010\u6b63\u5f0f\u3011\u6b63\u5f0f\u7528\u8a9e",
                "\u3010\u6cd5\u3011\u6cd5\u8a9e", "\u3010\u5fb7\u3011\u5fb7\u8a9e",
                "\u3010\u5e7d\u3011\u5e7d\u9ed8\u8a9e", "\u3010\u5370\u3011\u5370\u5ea6\u82f1\u8a9e",
                "\u3010\u5de5\u3011\u5de5\u696d", "\u3010\u975e\u6b63\u5f0f\u3011\u975e\u6b63\u5f0f", "\u7528\u8a9e",
                "\u3010\u611b\u723e\u862d\u3011\u611b\u723e\u862d", "\u82f1\u8a9e",
                "\u3010\u610f\u3011\u610f\u5927\u5229\u8a9e", "\u3010\u62c9\u4e01\u3011\u62c9\u4e01\u8a9e",
                "\u3010\u5f8b\u3011\u6cd5\u5f8b\u7528\u8a9e", "\u3010\u6587\u3011\u6587\u5b78\u7528\u8a9e",
                "\u3010\u91ab\u3011\u91ab\u5b78\u7528\u8a9e", "\u3010\u6d77\u3011\u822a\u6d77\u7528\u8a9e",
                "\u3010\u4e0d\u898f\u7bc4\u3011\u4e0d\u898f\u7bc4", "[\u4e0d\u6a19\u6e96] \u7528\u6cd5",
                "\u3010\u65b0\u897f\u862d\u3011\u65b0\u897f\u862d", "\u82f1\u8a9e",
                "\u3010\u904e\u6642\u3011\u8001\u5f0f\u7528\u6cd5", "\u3010\u820a\u3011\u820a\u7528\u6cd5",
                "\u3010\u5df4\u3011\u5df4\u57fa\u65af\u5766\u82f1", "\u8a9e",
                "\u3010\u8a69\u3011\u8a69\u6b4c\u7528\u8a9e", "\u3010\u8a87\u5f35\u3011\u8a87\u5f35\u7528\u6cd5",
                "\u3010\u7f55\u3011\u7f55\u898b\u7528\u6cd5", "\u3010\u5357\u975e\u3011\u5357\u975e\u82f1\u8a9e",
                "\u3010\u8607\u683c\u862d\u3011\u8607\u683c\u862d", "\u82f1\u8a9e", "\u3010\u4fda\u3011\u4fda\u8a9e",
                "\u3010\u897f\u3011\u897f\u73ed\u7259\u8a9e", "\u3010\u8b49\u3011\u8b49\u5238\u4ea4\u6613",
                "\u3010\u8af1\u3011\u7981\u5fcc\u8a9e", "\u3010\u5546\u6a19\u3011\u5546\u6a19",
                "\u3010\u8853\u8a9e\u3011\u6280\u8853\u7528\u8a9e", "\u3010\u904b\u3011\u904b\u8f38",
                "\u672c\u8fad\u5178\u6240\u7528\u7684\u7e2e\u7565", "\u8a9e", "adj adjective \u5f62\u5bb9\u8a5e",
                "adv adverb \u526f\u8a5e", "& and \u548c, \u53ca, \u8207", "conj conjunction", "\u9023\u63a5\u8a5e",
                "e.g. for example \u4f8b\u5982", "esp. especially \u5c24\u6307, \u5c24", "etc. etcetera; and so",
                "on \u7b49\u7b49", "interj interjection", "\u611f\u5606\u8a5e", "n noun\u540d\u8a5e", "pass. passive",
                "\u88ab\u52d5\uff08\u8a9e\uff09\u614b", "phr v phrasal verb", "\u7247[\u77ed]\u8a9e\u52d5\u8a5e",
                "pl. plural \u8907\u6578", "prep preposition \u4ecb\u8a5e,", "\u524d\u7f6e\u8a5e", "pron pronoun",
                "\u4ee3\uff08\u540d\uff09\u8a5e", "sbdy. somebody \u67d0\u4eba", "sing. singular \u55ae\u6578",
                "sthg. something \u67d0\u7269", "v verb\u52d5\u8a5e", "\u8a9e\u6cd5\u4ee3\u865f\u8868", "[A]",
                "\u6027\u8cea\u5f62\u5bb9\u8a5e,\u5373\u901a\u5e38", "\u53ea\u7528\u65bc\u88ab\u4fee\u98fe\u540d\u8a5e",
                "\u4e4b\u524d\u7684\u5f62\u5bb9\u8a5e\u3002", "[C]",
                "\u53ef\u6578\u540d\u8a5e,\u5373\u53ef\u4ee5\u8a08", "\u6578\u4e26\u6709\u8907\u6578\u5f62\u5f0f\u7684",
                "\u540d\u8a5e\u3002", "[F]", "\u8868\u8a9e\u5f62\u5bb9\u8a5e,\u5373\u53ea\u7528",
                "\u65bc\u88ab\u4fee\u98fe\u540d\u8a5e\u4e4b\u5f8c", "\u7684\u5f62\u5bb9\u8a5e,\u901a\u5e38\u7f6e\u65bc",
                "\u52d5\u8a5e be \u6216\u5225\u7684\u6a19\u6709", "[L]",
                "\u4ee3\u865f\u7684\u52d5\u8a5e\u4e4b\u5f8c\u3002", "[I]",
                "\u4e0d\u53ca\u7269\u52d5\u8a5e,\u5373\u6c92\u6709", "\u76f4\u63a5\u53d7\u8a5e[\u8cd3\u8a9e]",
                "\u7684\u52d5\u8a5e\u3002", "[L]", "\u806f\u7e6b\u52d5\u8a5e,\u5373\u5f8c\u9762\u8ddf",
                "\u7528\u548c\u4e3b\u8a5e\u6709\u95dc\u7684\u540d", "\u8a5e\u6216\u5f62\u5bb9\u8a5e\u88dc\u8db3\u8a9e",
                "\u7684\u52d5\u8a5e\u3002be\u662f\u6700\u901a", "\u7528\u7684\u806f\u7e6b\u52d5\u8a5e,\u4f46\u9084",
                "\u6709\u82e5\u5e72\u5225\u7684\u806f\u7e6b\u52d5", "\u8a5e\u3002", "[P]",
                "\u8907\u6578\u540d\u8a5e,\u5373\u53ea\u540c\u8907", "\u6578\u52d5\u8a5e\u6216\u4ee3\uff08\u540d\uff09",
                "\u8a5e\u9023\u7528\u7684\u540d\u8a5e,\u6c92\u6709", "\u55ae\u6578\u5f62\u5f0f\u3002", "[S]",
                "\u55ae\u6578\u540d\u8a5e,\u5373\u53ea\u7528\u65bc", "\u55ae\u6578\u800c\u6c92\u6709\u8907\u6578\u5f62",
                "\u5f0f\u7684\u540d\u8a5e\u3002", "[T]", "\u53ca\u7269\u52d5\u8a5e,\u5373\u8ddf\u7528\u76f4",
                "\u63a5\u53d7\u8a5e[\u8cd3\u8a9e]\uff08", "\u53ef\u70ba\u540d\u8a5e\u7247\u8a9e[\u77ed",
                "\u8a9e],\u4ea6\u53ef\u4ee5\u662f\u5b50\u53e5", "[\u5f9e\u53e5]\uff09\u7684\u52d5\u8a5e", "\u3002",
                "[U]", "\u4e0d\u53ef\u6578\u540d\u8a5e,\u5373\u4e0d\u53ef",
                "\u4ee5\u8a08\u6578\u3001\u4e5f\u6c92\u6709\u8907", "\u6578\u5f62\u5f0f\u7684\u540d\u8a5e\u3002",
                "[the]", "\u8868\u793a\u67d0\u500b\u5177\u9ad4\u5730\u65b9",
                "\u3001\u6a5f\u69cb\u7b49\u540d\u7a31\u7684\u540d", "\u8a5e,\u7e3d\u662f\u8207\u5b9a\u51a0\u8a5e\u9023",
                "\u7528\u3002", "[ /~/ ]", "\u4f5c\u70ba\u67d0\u500b\u5177\u9ad4\u5730\u65b9",
                "\u3001\u6a5f\u69cb\u7b49\u540d\u7a31\u7684\u540d", "\u8a5e,\u4f46\u5f9e\u4f86\u4e0d\u548c\u5b9a\u51a0",
                "\u8a5e\u9023\u7528\u3002"}
                , {"\u672c\u8f9e\u5178\u6240\u7528\u7684\u8bf4\u660e", "\u6027\u7565\u8bed",
                "\u3010\u4f1a\u3011\u4f1a\u8ba1", "\u3010\u7f8e\u3011\u7f8e\u56fd\u82f1\u8bed",
                "\u3010\u6fb3\u3011\u6fb3\u5927\u5229\u4e9a\u82f1", "\u8bed",
                "\u3010\u5723\u7ecf\u3011\u5723\u7ecf\u7528\u8bed", "\u3010\u82f1\u3011\u82f1\u56fd\u82f1\u8bed",
                "\u3010\u52a0\u3011\u52a0\u62ff\u5927\u82f1\u8bed", "\u3010\u52a0\u52d2\u6bd4\u3011\u52a0\u52d2\u6bd4",
                "\u82f1\u8bed", "\u3010\u5546\u3011\u5546\u4e1a\u3001\u94f6\u884c",
                "\u4e1a\u3001\u91d1\u878d\u3001\u4fdd\u9669", "\u3010\u8ba1\u7b97\u673a\u3011\u8ba1\u7b97\u673a",
                "\u3010\u8d2c\u3011\u8d2c\u4e49", "\u3010\u65b9\u8a00\u3011\u65b9\u8a00",
                "\u3010\u7ecf\u3011\u7ecf\u6d4e\u5b66\u3001\u8d22", "\u653f\u5b66\u3001\u7ba1\u7406",
                "\u3010\u5a49\u3011\u59d4\u5a49\u7528\u8bed", "\u3010\u6b63\u5f0f\u3011\u6b63\u5f0f\u7528\u8bed",
                "\u3010\u6cd5\u3011\u6cd5\u8bed", "\u3010\u5fb7\u3011\u5fb7\u8bed",
                "\u3010\u5e7d\u3011\u5e7d\u9ed8\u8bed", "\u3010\u5370\u3011\u5370\u5ea6\u82f1\u8bed",
                "\u3010\u5de5\u3011\u5de5\u4e1a", "\u3010\u975e\u6b63\u5f0f\u3011\u975e\u6b63\u5f0f", "\u7528\u8bed",
                "\u3010\u7231\u5c14\u5170\u3011\u7231\u5c14\u5170", "\u82f1\u8bed",
                "\u3010\u610f\u3011\u610f\u5927\u5229\u8bed", "\u3010\u62c9\u4e01\u3011\u62c9\u4e01\u8bed",
                "\u3010\u5f8b\u3011\u6cd5\u5f8b\u7528\u8bed", "\u3010\u6587\u3011\u6587\u5b66\u7528\u8bed",
                "\u3010\u533b\u3011\u533b\u5b66\u7528\u8bed", "\u3010\u6d77\u3011\u822a\u6d77\u7528\u8bed",
                "\u3010\u4e0d\u89c4\u8303\u3011\u4e0d\u89c4\u8303", "[\u4e0d\u6807\u51c6] \u7528\u6cd5",
                "\u3010\u65b0\u897f\u5170\u3011\u65b0\u897f\u5170", "\u82f1\u8bed",
                "\u3010\u8fc7\u65f6\u3011\u8001\u5f0f\u7528\u6cd5", "\u3010\u65e7\u3011\u65e7\u7528\u6cd5",
                "\u3010\u5df4\u3011\u5df4\u57fa\u65af\u5766\u82f1", "\u8bed",
                "\u3010\u8bd7\u3011\u8bd7\u6b4c\u7528\u8bed", "\u3010\u5938\u5f20\u3011\u5938\u5f20\u7528\u6cd5",
                "\u3010\u7f55\u3011\u7f55\u89c1\u7528\u6cd5", "\u3010\u5357\u975e\u3011\u5357\u975e\u82f1\u8bed",
                "\u3010\u82cf\u683c\u5170\u3011\u82cf\u683c\u5170", "\u82f1\u8bed", "\u3010\u4fda\u3011\u4fda\u8bed",
                "\u3010\u897f\u3011\u897f\u73ed\u7259\u8bed", "\u3010\u8bc1\u3011\u8bc1\u5238\u4ea4\u6613",
                "\u3010\u8bb3\u3011\u7981\u5fcc\u8bed", "\u3010\u5546\u6807\u3011\u5546\u6807",
                "\u3010\u672f\u8bed\u3011\u6280\u672f\u7528\u8bed", "\u3010\u8fd0\u3011\u8fd0\u8f93",
                "\u672c\u8f9e\u5178\u6240\u7528\u7684\u7f29\u7565", "\u8bed", "adj adjective \u5f62\u5bb9\u8bcd",
                "adv adverb \u526f\u8bcd", "& and \u548c, \u53ca, \u4e0e", "conj conjunction", "\u8fde\u63a5\u8bcd",
                "e.g. for example \u4f8b\u5982", "esp. especially \u5c24\u6307, \u5c24", "etc. etcetera; and so",
                "on \u7b49\u7b49", "interj interjection", "\u611f\u53f9\u8bcd", "n noun\u540d\u8bcd", "pass. passive",
                "\u88ab\u52a8\uff08\u8bed\uff09\u6001", "phr v phrasal verb", "\u7247[\u77ed]\u8bed\u52a8\u8bcd",
                "pl. plural \u590d\u6570", "prep preposition \u4ecb\u8bcd,", "\u524d\u7f6e\u8bcd", "pron pronoun",
                "\u4ee3\uff08\u540d\uff09\u8bcd", "sbdy. somebody \u67d0\u4eba", "sing. singular \u5355\u6570",
                "sthg. something \u67d0\u7269", "v verb\u52a8\u8bcd", "\u8bed\u6cd5\u4ee3\u53f7\u8868", "[A]",
                "\u6027\u8d28\u5f62\u5bb9\u8bcd,\u5373\u901a\u5e38", "\u53ea\u7528\u4e8e\u88ab\u4fee\u9970\u540d\u8bcd",
                "\u4e4b\u524d\u7684\u5f62\u5bb9\u8bcd\u3002", "[C]",
                "\u53ef\u6570\u540d\u8bcd,\u5373\u53ef\u4ee5\u8ba1", "\u6570\u5e76\u6709\u590d\u6570\u5f62\u5f0f\u7684",
                "\u540d\u8bcd\u3002", "[F]", "\u8868\u8bed\u5f62\u5bb9\u8bcd,\u5373\u53ea\u7528",
                "\u4e8e\u88ab\u4fee\u9970\u540d\u8bcd\u4e4b\u540e", "\u7684\u5f62\u5bb9\u8bcd,\u901a\u5e38\u7f6e\u4e8e",
                "\u52a8\u8bcd", "be\u6216\u522b\u7684\u6807\u6709[L]",
                "\u4ee3\u53f7\u7684\u52a8\u8bcd\u4e4b\u540e\u3002", "[I]",
                "\u4e0d\u53ca\u7269\u52a8\u8bcd,\u5373\u6ca1\u6709", "\u76f4\u63a5\u53d7\u8bcd",
                "[\u5bbe\u8bed]\u7684\u52a8\u8bcd\u3002", "[L]", "\u8054\u7cfb\u52a8\u8bcd,\u5373\u540e\u9762\u8ddf",
                "\u7528\u548c\u4e3b\u8bcd\u6709\u5173\u7684\u540d", "\u8bcd\u6216\u5f62\u5bb9\u8bcd\u8865\u8db3\u8bed",
                "\u7684\u52a8\u8bcd\u3002", "be\u662f\u6700\u901a\u7528\u7684\u8054\u7cfb",
                "\u52a8\u8bcd,\u4f46\u8fd8\u6709\u82e5\u5e72\u522b", "\u7684\u8054\u7cfb\u52a8\u8bcd\u3002", "[P]",
                "\u590d\u6570\u540d\u8bcd,\u5373\u53ea\u540c\u590d", "\u6570\u52a8\u8bcd\u6216\u4ee3\uff08\u540d\uff09",
                "\u8bcd\u8fde\u7528\u7684\u540d\u8bcd,\u6ca1\u6709", "\u5355\u6570\u5f62\u5f0f\u3002", "[S]",
                "\u5355\u6570\u540d\u8bcd,\u5373\u53ea\u7528\u4e8e", "\u5355\u6570\u800c\u6ca1\u6709\u590d\u6570\u5f62",
                "\u5f0f\u7684\u540d\u8bcd\u3002", "[T]", "\u53ca\u7269\u52a8\u8bcd,\u5373\u8ddf\u7528\u76f4",
                "\u63a5\u53d7\u8bcd[\u5bbe\u8bed]\uff08", "\u53ef\u4e3a\u540d\u8bcd\u7247\u8bed",
                "[\u77ed\u8bed],\u4ea6\u53ef\u4ee5\u662f", "\u5b50\u53e5[\u4ece\u53e5]\uff09\u7684",
                "\u52a8\u8bcd\u3002", "[U]", "\u4e0d\u53ef\u6570\u540d\u8bcd\u5373\u4e0d\u53ef",
                "\u4ee5\u8ba1\u6570\u3001\u4e5f\u6ca1\u6709\u590d", "\u6570\u5f62\u5f0f\u7684\u540d\u8bcd\u3002",
                "[the]", "\u8868\u793a\u67d0\u4e2a\u5177\u4f53\u5730\u65b9",
                "\u3001\u673a\u6784\u7b49\u540d\u79f0\u7684\u540d", "\u8bcd,\u603b\u662f\u4e0e\u5b9a\u51a0\u8bcd\u8fde",
                "\u7528\u3002", "[ /~/ ]", "\u4f5c\u4e3a\u67d0\u4e2a\u5177\u4f53\u5730\u65b9",
                "\u3001\u673a\u6784\u7b49\u540d\u79f0\u7684\u540d", "\u8bcd,\u4f46\u4ece\u6765\u4e0d\u548c\u5b9a\u51a0",
                "\u8bcd\u8fde\u7528\u3002"}
                , {"This dictionary uses the", "following \u8aaa\u660e\u6027\u7565\u8a9e", "\u3010\u6703\u3011Accounting",
                "\u3010\u7f8e\u3011American English", "\u3010\u6fb3\u3011Australian", "English",
                "\u3010\u8056\u7d93\u3011Biblical", "\u3010\u82f1\u3011British English",
                "\u3010\u52a0\u3011Canadian English", "\u3010\u52a0\u52d2\u6bd4\u3011Caribbean", "English",
                "\u3010\u5546\u3011Commerce\u3001Ba", "nking\u3001Investment\u3001Ins", "urance",
                "\u3010\u96fb\u8166\u3011Computer", "\u3010\u8cb6\u3011Derogatory", "\u3010\u65b9\u8a00\u3011Dialect",
                "\u3010\u7d93\u3011Economics,", "Finance, Management", "\u3010\u5a49\u3011Euphemistic",
                "\u3010\u6b63\u5f0f\u3011Formal", "\u3010\u6cd5\u3011French", "\u3010\u5fb7\u3011German",
                "\u3010\u5e7d\u3011Humorous", "\u3010\u5370\u3011Indian English", "\u3010\u5de5\u3011Industry",
                "\u3010\u975e\u6b63\u5f0f\u3011Informal", "\u3010\u611b\u723e\u862d\u3011Irish", "English",
                "\u3010\u610f\u3011Italian", "\u3010\u62c9\u4e01\u3011Latin", "\u3010\u5f8b\u3011Legal",
                "\u3010\u6587\u3011Literary", "\u3010\u91ab\u3011Medical", "\u3010\u6d77\u3011Nautical",
                "\u3010\u4e0d\u898f\u7bc4\u3011Irregular", "[Non-standard]", "\u3010\u65b0\u897f\u862d\u3011New",
                "Zealand English", "\u3010\u904e\u6642\u3011Dated", "\u3010\u820a\u3011Old use",
                "\u3010\u5df4\u3011Pakistan English", "\u3010\u8a69\u3011Poetic",
                "\u3010\u8a87\u5f35\u3011Exaggeration", "\u3010\u7f55\u3011Archaic",
                "\u3010\u5357\u975e\u3011South African", "English", "\u3010\u8607\u683c\u862d\u3011Scottish", "English",
                "\u3010\u4fda\u3011Slang", "\u3010\u897f\u3011Spanish English", "\u3010\u8b49\u3011Stock Trading",
                "\u3010\u8af1\u3011Prohibited", "\u3010\u5546\u6a19\u3011Trademark",
                "\u3010\u8853\u8a9e\u3011Technical", "Term", "\u3010\u904b\u3011Transportation",
                "Abbreviations used in", "this dictionary", "adj adjective", "adv adverb", "& and", "conj conjunction",
                "e.g. for example", "esp. especially", "etc. etcetera; and so", "on", "interj interjection", "n noun",
                "pass. passive", "phr v phrasal verb", "pl. plural", "prep preposition", "pron pronoun",
                "sbdy. somebody", "sing. singular", "sthg. something", "v verb"}
        };
    }
}
