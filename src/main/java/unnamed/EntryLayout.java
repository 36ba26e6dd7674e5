/*
 * Turns one dictionary entry string into a list of positioned Tokens, then scrolls and steps
 * through them. layoutEntry (reached through parse) puts the headword before the first space into
 * the shared static title, optionally lays out a phonetic field, and then walks the explanation
 * character by character. It cuts segments at commas, semicolons, brackets and part-of-speech
 * abbreviations, and places each segment with wrapText, placeText or placeSeparator. Positions are
 * ShortPairs whose x is in pixels and whose y is a line index; each placement fills end and next,
 * and next becomes the following start. layoutEntry also sets the static scrollUnit that the
 * scroll and item-step methods use, so parse must run before them.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class EntryLayout {
    /**
     * Abbreviations that end a segment as a part-of-speech separator when a '.' follows them.
     */
    private static final String[] partOfSpeechTags = {
        "n", "vt", "art", "prep", "pref", "aux", "a", "adv", "abbr", "excl",
                        "vi", "pl", "conj", "suf", "pron", "interj"}
        ;
    /**
     * Scroll position in lines; scrollUp and scrollDown keep it within 0..totalHeight.
     */
    public int offset;
    /**
     * In this class it is written only by setLineIndex and reset.
     */
    public int lineIndex = -1;
    private static final Font font;
    public short maxHeight;
    /**
     * Static, so all instances share one title, and each layoutEntry overwrites it.
     */
    private static Token title = new Token();
    /**
     * One text row is the font height plus 1 pixel.
     */
    private static int lineHeight;
    /**
     * Index into items of the selected item; -1 means none yet, so moveToNextItem starts searching
     * at 0.
     */
    public int currentIndex = -1;
    public Vector items;
    /**
     * Line index of the last placed text, set at the end of layoutEntry.
     */
    public int totalHeight;
    /**
     * Number of lines visible beneath the headword, computed by layoutEntry; because it is static,
     * the latest parse sets it for every instance.
     */
    private static byte scrollUnit;
    public short width;

    static {
        font = Font.getDefaultFont();
        lineHeight = Font.getDefaultFont().getHeight() + 1;
    }

    public EntryLayout(int width, int maxHeight) {
        this.width = (short) width;
        this.maxHeight = (short) maxHeight;
        this.items = new Vector();
    }

    /**
     * Exact, case-sensitive match against the tag table; e.g. "vt" matches and "Vt" does not.
     */
    private static boolean isPartOfSpeech(String text) {
        int count = partOfSpeechTags.length;
        for (int i = 0; i < count; i++) {
            if (text.compareTo(partOfSpeechTags[i]) == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Measuring is delegated to PhoneticRenderer.measure; end is its result, and next resumes one
     * pixel to the right on the same line. Returns kind 3.
     */
    private byte placeText(String s, ShortPair start,
                           ShortPair end, ShortPair next) {
        ShortPair measured = PhoneticRenderer.measure(s, start.x,
            start.y, 0, this.width);
        end.set(measured.x, measured.y);
        next.set( (short) (measured.x + 1), measured.y);
        return 3;
    }

    /**
     * Greedy wrap by measured character widths that also remembers the last break point, so whole
     * words move to the next line; returns kind 1.
     */
    private byte wrapText(String s, ShortPair start,
                          ShortPair end, ShortPair next,
                          byte number) {
        short word_y = start.y;
        int length = s.length();
        int word_x = 0;
        int num_indent = 0;
        // Numbers -1 and 0 mean unnumbered. Otherwise the first line is shifted by the width of
        // the number and dot; e.g. if "2." measures 12 pixels, the text starts at start.x + 12,
        // and continuation lines begin at x 12.
        if (number == -1 || number == 0) {
            word_x = start.x;
        }
        else {
            num_indent = font.stringWidth(String.valueOf(number) +
                '.');
            word_x = start.x + num_indent;
        }
        int fwd_x = word_x;
        int current_width = this.width;
        int i = 0;
        int line_reference = 0;

        for (int ref_pos = 0; ref_pos < length; ref_pos++) {
            char ch = s.charAt(ref_pos);
            int ch_width = font.charWidth(ch);
            // Wraps when the next character would come within 2 pixels of the width. The first
            // wrap also reduces the width by the indent that continuation lines start with.
            if (fwd_x + ch_width >= current_width - 2) {
                if (word_y == start.y) {
                    current_width -= num_indent;
                }
                word_y++;
                fwd_x = num_indent;
                // go back to the last word break, unless already used for this line
                if (line_reference < i) {
                    ref_pos = i;
                }
                else {
                    i = ref_pos;
                }

                // line_reference marks where this line began, so a word longer than a line is
                // split at the overflowing character instead of rewinding to the same break again
                // and again.
                line_reference = i;
                ref_pos--; // the new line starts at i: measure it again
            }
            else {
                fwd_x += ch_width;
                // Any character outside A–Z and a–z (spaces, punctuation, any non-Latin character)
                // is a break point, and a new line may start right after it.
                if ( (ch < 97 || ch > 122) && (ch < 65 || ch > 90)) {
                    i = ref_pos + 1;
                }
            }

        }

        // end holds the pixel x after the last character and the final line. next goes to the
        // following line when that line has text, and next.x is 0 in both branches, because
        // num_indent is 0 whenever number is -1 or 0.
        end.set( (short) fwd_x, (short) (byte) word_y);
        if (fwd_x != 0) {
            word_y++;
        }
        short baseline = 0;
        if (number != -1 && number != 0) {
            baseline = (short) (byte) 0;
        }
        else {
            baseline = (short) num_indent;
        }

        next.set(baseline, (short) (byte) word_y);
        return 1;
    }

    /**
     * A separator sits at column 0 on its own line; a start in mid-line (x and y both non-zero)
     * pushes it down one line. E.g. start (40,3) gives start/end (0,4) and next (0,5), while start
     * (0,3) gives (0,3) and next (0,4). Returns kind 2.
     */
    private static byte placeSeparator(ShortPair start, ShortPair end,
                                       ShortPair next) {
        short word_x = start.x;
        short word_y;
        int baseline;
        if ( (word_y = start.y) != 0 && word_x != 0) {
            baseline = 2;
            start.set( (short) (byte) 0,
                          (short) (byte) (word_y + 1));
            end.set( (short) (byte) 0, (short) (byte) (word_y + 1));
        }
        else {
            baseline = 1;
            start.set( (short) (byte) 0, (short) (byte) word_y);
            end.set( (short) (byte) 0, (short) (byte) word_y);
        }

        next.set( (short) (byte) 0,
                       (short) (byte) (word_y + baseline));
        return 2;
    }

    /**
     * Drops a 'G' at index 0 and any 'G' whose preceding character is not in "ACEFIUV", copying
     * all other characters; e.g. "AGBG" becomes "AGB" and "GGA" becomes "A".
     */
    private static String stripGlyphG(String s) {
        StringBuffer buffer = new StringBuffer();
        int length = s.length();
        for (int i = 0; i < length; i++) {
            if (i != 0 || s.charAt(0) != 'G') {
                char c;
                // a 'G' is kept only after one of "ACEFIUV"
                if ( (c = s.charAt(i)) == 'G'
                    && "ACEFIUV".indexOf(s.charAt(i - 1)) != -1) {
                    buffer.append(c);
                }
                else if (c != 'G') {
                    buffer.append(s.charAt(i));
                }
            }
        }

        return buffer.toString();
    }

    public static Token getTitle() {
        return title;
    }

    public static int getLineHeight() {
        return lineHeight;
    }

    public static int getScrollUnit() {
        return scrollUnit;
    }

    /**
     * Sets an absolute position, not a relative one: offset becomes scrollUnit × i, or stays 0 if
     * that would pass totalHeight. E.g. scrollUnit 4, i 2 and totalHeight 10 give offset 8.
     */
    private void scrollBy(int i) {
        this.offset = 0;
        int step = scrollUnit * i;
        if (this.offset + step <= this.totalHeight) {
            this.offset += step;
        }
    }

    /**
     * Searches forward from currentIndex for a kind-1 token on a single line. Its text must not
     * start with '(' or '=', must be under 25 characters and must contain no '(', '<' or code
     * 12304; text whose first character is 160 or above must also be at most 12 characters. items
     * must be non-empty, because the last token is read first.
     */
    public final void moveToNextItem() {
        int i = this.currentIndex;
        int size = this.items.size();
        Token token;
        short lastY = (token = (Token) this.items.elementAt(size - 1)).startY;
        int lastIndex = (int) (lastY / scrollUnit);
        int index = i == -1 ? 0 : this.currentIndex + 1;
        boolean flag = true;
        if (index <= size) {
            int refLineY = 0;
            // stop at the next short single-line numbered item
            do {
                if (index >= size) {
                    break;
                }
                flag = true;
                Token arrayElem = (Token) this.items.elementAt(index);
                if (arrayElem.kind == 1) {
                    refLineY = (int) arrayElem.startY;
                    if (arrayElem.startY == arrayElem.endY) {
                        String s = arrayElem.text;
                        char ch = s.charAt(0);
                        if (ch == '(' || ch == '=') {
                            flag = false;
                        }
                        else if (ch < 160 || s.length() <= 12
                            && s.indexOf('(') == -1 && s.indexOf('<') == -1
                            && s.indexOf(12304) == -1) {
                            if (s.length() < 25 && s.indexOf('(') == -1
                                && s.indexOf('<') == -1
                                && s.indexOf(12304) == -1) {
                                break;
                            }
                            flag = false;
                        }
                        else {
                            flag = false;
                        }
                    }
                }

                index++;
            }
            while (true);

            int scrollToPos = (int) refLineY / scrollUnit;

            if (index != size && flag) {
                this.currentIndex = index;
            }

            // With no match, currentIndex is unchanged and the view goes to the page of the last
            // token. If the last token inspected was a rejected single-line item, the view goes to
            // that token's page instead.
            if (index == size && flag) {
                scrollToPos = lastIndex;
                flag = true;
            }
            else if (index == size && !flag) {
                flag = true;
            }
            if (flag) {
                this.scrollBy(scrollToPos);
            }
            return;
        }
    }

    /**
     * Moves down by one scrollUnit and refuses a move past totalHeight.
     */
    public final void scrollDown() {
        byte step = scrollUnit;
        if (this.offset + step <= this.totalHeight) {
            this.offset += step;
        }
    }

    /**
     * Searches backward with the same text test. Without a match, currentIndex stays, but the view
     * still scrolls to the last kind-1 token inspected, or to offset 0 if none was inspected.
     */
    public final void moveToPrevItem() {
        if (this.currentIndex == -1) {
            return;
        }
        int ref_flag = 0;
        int index = this.currentIndex - 1;
        do {
            if (index < 0) {
                break;
            }
            Token token = (Token) this.items.elementAt(index);
            if (token.kind == 1) {
                ref_flag = (int) token.startY;
                if (token.startY == token.endY) {
                    String s = token.text;
                    char ch = s.charAt(0);
                    if (ch == '(' || ch == '=') {
                        index--;
                    }
                    else if (ch < 160 || s.length() <= 12 && s.indexOf('(') == -1 &&
                             s.indexOf('<') == -1 && s.indexOf(12304) == -1) {
                        if (s.length() < 25 && s.indexOf('(') == -1 &&
                            s.indexOf('<') == -1 && s.indexOf(12304) == -1) {
                            break;
                        }
                        index--;
                    }
                    else {
                        index--;
                    }
                }
                else {
                    index--;
                }
            }
            else {
                index--;
            }
        }
        while (true);

        if (index >= 0) {
            this.currentIndex = index;
        }
        this.scrollBy( (int) (ref_flag / scrollUnit));
    }

    /**
     * Moves up by one scrollUnit and refuses a move below 0.
     */
    public final void scrollUp() {
        byte step = scrollUnit;
        if (this.offset - step >= 0) {
            this.offset -= step;
        }
    }

    /**
     * The -1 values mean no layout and no selection; layoutEntry sets offset and totalHeight again
     * when it finishes.
     */
    private void reset() {
        this.offset = -1;
        this.totalHeight = -1;
        this.currentIndex = -1;
        this.lineIndex = -1;
        this.items.removeAllElements();
    }

    public final void parse(String s) {
        this.layoutEntry(s);
    }

    /**
     * Reads the headword up to the first space (s must contain one, or substring throws), then an
     * optional phonetic field, then the explanation; '@' characters in the explanation are
     * skipped.
     */
    private void layoutEntry(String s) {
        this.reset();
        StringBuffer wordSegment = new StringBuffer();
        Token segmentToken = new Token();
        ShortPair start = new ShortPair();
        ShortPair end = new ShortPair();
        ShortPair next = new ShortPair();
        int depth = 0;
        int number_flag = 0;
        int pos_flag = 0;
        wordSegment.ensureCapacity(100);
        int firstWordEnd = s.indexOf(' ');
        String headword = s.substring(0, firstWordEnd);
        String headwordText = WordDictionary.underscoresToSpaces(headword);
        // The headword is wrapped unnumbered (-1) from (0,0), and its token becomes the static
        // title; the number byte 255 is stored as -1.
        byte kind = this.wrapText(headwordText, start, end, next, (byte) -1);
        title.initialize(start.x, start.y, end.x, end.y,
                             headwordText, kind, (byte) 255);
        // lines left below the headword; used as the scroll step
        scrollUnit = (byte) (this.maxHeight / lineHeight -
                             (end.y + 1));
        int wordSep;
        String phonetic;
        int i = firstWordEnd + 1;
        // A phonetic field is read only when the headword starts below character 160, and a field
        // that is just '@' means none.
        if (headwordText.charAt(0) < 160) {
            wordSep = s.indexOf(' ', i);
            if ( (phonetic = s.substring(i, wordSep)).length() != 1 ||
                phonetic.charAt(0) != 64) {
                String phoneticText = stripGlyphG(phonetic);
                this.placeText(phoneticText, start, end, next);
                segmentToken.initialize(start.x, start.y, end.x,
                                        end.y, phoneticText, (byte) 3,
                                        (byte) 0);
                // The explanation starts at column 0 on the line after the phonetic.
                start.set( (short) 0,
                              (short) (next.y + 1));
                this.items.addElement(segmentToken);
                segmentToken = new Token();
            }
            i = wordSep + 1;
        }
        String restExplanation = s.substring(i);
        s = WordDictionary.underscoresToSpaces(restExplanation);
        byte wordIndex = 0;
        int segmentIndex = 0;
        int strIndexPos = 0;
        int strLen = s.length();
        // depth counts open brackets and quotes (codes 40, 8220 and 65288 open; 41, 8221 and 65289
        // close). While it is positive every character is kept in the segment, so delimiters
        // inside do not split it.
        do {
            if (segmentIndex >= strLen) {
                break;
            }
            byte expectedStartBranch = 0;
            boolean flagIsBreak = false;
            char ch;
            if ( (ch = s.charAt(segmentIndex++)) != 64) {
                if (number_flag != 0 && pos_flag == 0) {
                    depth++;
                }
                if (ch == 40 || ch == 8220 || ch == 65288) {
                    depth++;
                }
                if (ch == 41 || ch == 8221 || ch == 65289) {
                    depth--;
                }
                // On '[' with depth positive, the pending segment is flushed as a numbered item
                // and the '[' is read again. At an empty segment '[' starts tag mode. Otherwise it
                // acts as ';', flushing the segment before the '[' is re-read.
                if (ch == 91) {
                    if (depth > 0) {
                        String segmentText = wordSegment.toString();
                        wordIndex++;
                        kind = this.wrapText(segmentText, start, end,
                            next, wordIndex);
                        segmentToken.initialize(start.x, start.y,
                            end.x,
                            end.y, segmentText, kind, wordIndex);
                        start.set( (short) (end.x + 5),
                                      end.y);
                        this.items.addElement(segmentToken);
                        wordSegment.setLength(0);
                        segmentToken = new Token();
                        depth--;
                        pos_flag = 1;
                        number_flag = 1;
                        segmentIndex--;
                        continue;
                    }
                    else if (wordSegment.length() == 0) {
                        pos_flag = 1;
                        continue;
                    }
                    else {
                        ch = 59;
                        segmentIndex--;
                    }
                }
                // In tag mode, characters up to ']' collect as the tag text.
                if (pos_flag != 0 && ch != 93 ||
                    depth > 0) {
                    wordSegment.append(ch);
                    continue;
                }
            }
            else {
                continue;
            }
            // '.' ends the segment as a separator when the collected text is in the tag table,
            // unless "m." follows; e.g. "vt" then '.' yields the separator token "vt.".
            if (ch == 46) {
                if (segmentIndex < strLen - 1) {
                    if (s.charAt(segmentIndex) == 109 &&
                        s.charAt(segmentIndex + 1) == 46) {
                        flagIsBreak = false;
                    }
                    else {
                        String wordSegmentStr = wordSegment.toString();
                        flagIsBreak = isPartOfSpeech(wordSegmentStr);
                    }
                }
                else {
                    String wordSegmentStr = wordSegment.toString();
                    flagIsBreak = isPartOfSpeech(wordSegmentStr);
                }
            }
            // Ordinary characters are appended; the last character of the string forces whatever
            // has collected to be flushed.
            if (segmentIndex < strLen) {
                if (!flagIsBreak && ch != 44 && ch != 59 && ch != 91 &&
                    ch != 93 && pos_flag == 0) {
                    wordSegment.append(ch);
                    continue;
                }
            }
            else if (!flagIsBreak && ch != 44 && ch != 59 && ch != 91 &&
                     ch != 93 && pos_flag == 0) {
                wordSegment.append(ch);
            }
            // A separator resets numbering to 0, and each other non-empty segment takes the next
            // number, so segments between two separators are numbered 1, 2, 3 and so on.
            if (pos_flag == 0) {
                if (flagIsBreak) {
                    wordSegment.append(ch);
                    expectedStartBranch = 0;
                    wordIndex = expectedStartBranch;
                }
                else if (wordSegment.length() != 0) {
                    expectedStartBranch = (byte) (wordIndex + 1);
                    wordIndex = expectedStartBranch;
                }
            }
            String wordSegmentStr = wordSegment.toString();
            if (wordSegmentStr.length() == 0) {
                pos_flag = 0;
            }
            else {
                // A separator goes to placeSeparator. A tag goes to placeText and is followed by
                // the next line, or by 5 pixels to the right on the same line once number_flag is
                // set. Any other text goes to wrapText with its number, or -1 after number_flag is
                // set.
                if (flagIsBreak) {
                    kind = placeSeparator(start, end, next);
                }
                else if (pos_flag != 0) {
                    this.placeText(wordSegmentStr, start, end, next);
                    int nextLineX = 0;
                    int nextLineY = next.y + 1;
                    if (number_flag != 0) {
                        nextLineX = end.x + 5;
                        nextLineY = end.y;
                    }
                    next.set( (short) nextLineX, (short) nextLineY);
                    kind = 3;
                    pos_flag = 0;
                }
                else if (wordSegment.length() == 0) {
                    wordSegment.setLength(0);
                    if (segmentIndex >= strLen) {
                        break;
                    }
                }
                else {
                    byte expectedNumberBranch = wordIndex;
                    if (number_flag != 0) {
                        expectedNumberBranch = -1;
                    }
                    kind = this.wrapText(wordSegmentStr, start, end,
                                         next, expectedNumberBranch);
                }

                segmentToken.initialize(start.x, start.y, end.x,
                                        end.y, wordSegmentStr, kind,
                                        wordIndex);
                // strIndexPos stays 0, so the next segment starts exactly at next.
                start.set( (short) (next.x + strIndexPos),
                              next.y);
                this.items.addElement(segmentToken);
                wordSegment.setLength(0);
                segmentToken = new Token();
                if (segmentIndex >= strLen) {
                    break;
                }
            }
        } while (true);
        // totalHeight becomes the line of the last placed end, and the view returns to the top.
        this.totalHeight = end.y;
        this.offset = 0;
    }

    /**
     * Only lineNumber is stored; the first argument is not used.
     */
    public final void setLineIndex(int lineIndex, int lineNumber) {
        this.lineIndex = lineNumber;
    }

}
