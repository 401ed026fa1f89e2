/*
 * Implements the "like" text function. op turns a wildcard pattern into a Java regular expression
 * with smPattern and tests the whole input against it. smPattern maps '?' to one character and '*'
 * to any run, rewrites bracket classes through KCharacterClass and escapes the other regex
 * metacharacters. A regex-free matcher is also provided: compile turns a pattern into a chain of
 * Match objects, each of which consumes input from a position and returns the next position, and
 * _sm walks that chain over a string.
 */
package com.torneno.core.expr.fn.text;

import com.torneno.core.Constants;
import com.torneno.core.Structure;
import com.torneno.core.expr.EvaluationEnvironmentType;
import com.torneno.core.expr.bind.StructureBindings;
import com.torneno.core.expr.fn.PublicSignature;
import com.torneno.core.expr.portable.Type;
import com.torneno.core.expr.portable.Value;
import com.torneno.core.structure.StructureTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class Like extends PublicSignature {
    public final static String FN_NAME = "like";

    public Like() {
        super(Type.BOOLEAN, Type.STRING, Type.STRING);
    }

    @Override
    protected Value op(boolean[] a, Value[] v) {
        // Null text or a null pattern is read as empty; an empty pattern then converts to an empty
        // regex, which matches only empty text.
        final String s = v[0].getValue() == null ? "" : (String) v[0].getValue();
        final String p = v[1].getValue() == null ? "" : (String) v[1].getValue();   
        final String sm = smPattern(p);
        // String.matches needs the regex to cover the whole text, so "abc" like "a?c" is true
        // while "abc" like "b" is false.
        return Type.BOOLEAN.valueOf((s.matches(sm)) ? Constants.BOOLEAN_TRUE : Constants.BOOLEAN_FALSE);
    }
    
    @Override
    public Structure analyze(StructureBindings context, String[] argNames, Structure... argStructs) {
        // Declares a boolean result, or a list of booleans, without looking at the argument
        // structures.
        return new StructureTypes(Type.BOOLEAN, Type.LIST_OF_BOOLEAN);
    }
    
    /*
     * Convert string (with * and ?) to Java reg exp pattern string.
     */
    public static String smPattern(String p) {
        // Each pattern character is consumed in one iteration, except a bracket class, which moves
        // i to its final ']'. Example: "a?b*" becomes "a.b.*".
        StringBuilder r = new StringBuilder();
        int length = p.length();
        
        for (int i = 0; i < length; i++) {
            char ch = p.charAt(i);
            if (ch == '?') {
                r.append('.');
            } else if (ch == '*') {
                r.append(".*");
            } else if (ch == '[') {
                int start = i + 1;
                // The search begins right after '[', so in "[]" the ']' next to '[' is taken as
                // close.
                int close = p.indexOf(']', start);
                if (close < 0)
                    throw new IllegalArgumentException("ClassMatch not terminated");
                // extend the class end over any run of consecutive ']'
                int end = close + 1;
                while ((end < p.length()) && (p.charAt(end) == ']')) {
                    end++;
                }
                // end now indexes the last ']' of the run; for "[ab]]" close is 3 and end is 4.
                end--;
                // Only "[]" with no further ']' gets here: the regex receives a class that matches
                // no character and the rest of the pattern is dropped, so the conversion can never
                // match.
                if (end == start) {
                    // empty character class.
                    r.append("[^\\W\\w]");
                    return r.toString();
                }

                // cs is the text between '[' and the last ']' of the run.
                String cs = p.substring(start, end);
                // When the run held more than one ']', the trailing ']' characters are replaced by
                // a single leading one: "[ab]]" gives cs "ab]" and then "]ab", and "[ab]]]" gives
                // "]ab" too.
                if (cs.contains("]")) {
                    cs = "]" + p.subSequence(start, close);
                }
                // Ranges that Java's Pattern rejects are rewritten by KCharacterClass first, then
                // backslash and '[' are escaped so they stay literal inside the class.
                String translatedRange = wrapInBrackets(KCharacterClass.asKCompatibleCharacterClass(cs));
                
                r.append(translatedRange);
                // The loop increment then steps past the closing ']'.
                i = end;
            } else if ("()+\\^$.{}|".contains(String.valueOf(ch))) {
                r.append('\\').append(ch);
            } else {
                r.append(ch);
            }
        }
        return r.toString();
    }
    
    /**
     * Escapes backslashes and '[' so Pattern reads them as literal class members; fromRangePattern
     * also uses it to test a single range.
     */
    private static String wrapInBrackets(String str) {
        return "[" + str.replace("\\", "\\\\").replace("[", "\\[") + "]";
    }
    
    /**
     * General utility method to support simple pattern matching that
     * supports both "*" and "?" wildcard characters.
     */
    public static boolean _sm(String s, String p) {
        // Any exception from compiling or matching, such as an unterminated '[' class, gives false
        // instead of propagating.
        try {
            return _sm(s, compile(p));
        } catch (Exception ex) {
            return false;
        }
    }
    
    /**
     * Feeds the position returned by each matcher into the next one, starting at 0. Reaching
     * exactly the end of s succeeds only if the matcher that got there is the last; rejection or
     * passing the end fails. Example: "a?" on "ab" goes 0, 1, 2 and succeeds, while on "abc" it
     * stops at 2 with the list spent and fails.
     */
    public static boolean _sm(String s, List<Match> matches) {
        final int numMatches = matches.size();
        final int maxIndex = s.length();
        int m = 0; // start
        int i = 0;
        for (; i < numMatches; i++) {
            m = matches.get(i).matches(s, m);
            if (m == Match.REJECTED) {
                return false;
            } else if (m == maxIndex) {
                return (i + 1) == numMatches;
            } else if (m > maxIndex) {
                return false;
            }
        }
        // The loop finished without reaching the end of s, which fails unless the list is empty
        // and s is empty too.
        return (i == 0) && (maxIndex == 0);
    }
    
    /**
     * Each new matcher is handed to the add method of the previous one, which appends it, merges
     * it or holds it. Example: "a??*b" gives [char:a], [single*2], [wildcard], with b held as the
     * wildcard's terminator rather than listed.
     */
    public static List<Match> compile(final String pattern) {
        ArrayList<Match> matches = new ArrayList<Match>();
        int patternLength = pattern.length();
        
        // INIT only appends what it receives, so it seeds the chain without entering the list.
        Match last = INIT;
        for (int i = 0; i < patternLength; i++) {
            char ch = pattern.charAt(i);
            if (ch == '?') {
                last = last.add(matches, new SingleCharacterMatch());
            } else if (ch == '*') {
                last = last.add(matches, new WildcardMatch());
            } else if (ch == '[') {
                // The class text passed on runs from after '[' up to, but not including, the first ']'.
                // i then jumps to that ']'.
                int next = pattern.indexOf(']', i);
                if (next < 0)
                    throw new IllegalArgumentException("ClassMatch not terminated");
                    
                last = last.add(matches, new ClassMatch(pattern.substring(i + 1, next)));
                i = next;
            } else {
                last = last.add(matches, new CharacterMatch(ch));
            }
        }
        
        return matches;
    }

    @Override
    public Set<EvaluationEnvironmentType> getSupportedEvaluationEnvironmentTypes() {
        return EvaluationEnvironmentType.SUPPORTED_EVERYWHERE;
    }

    /**
     * Rewrites a class body so that every "x-y" range is one Pattern accepts; ranges that fail to
     * compile become plain characters, and the text around the ranges is kept as prefix and
     * suffix.
     */
    private static class KCharacterClass {
        public final String prefix;
        public final List<Range> ranges;
        public final String suffix;
        /**
         * Group 1 is a run of non-hyphen characters, group 2 one or more hyphen-character pairs
         * and group 4 the rest; "ab-c-ex" splits into "ab", "-c-e" and "x".
         */
        public static final Pattern RANGE_PATTERN = Pattern.compile("([^-]+)((-.)+)(.*)");

        public KCharacterClass(String prefix, List<Range> ranges, String suffix) {
            this.prefix = prefix;
            this.ranges = ranges;
            this.suffix = suffix;
        }

        public static String asKCompatibleCharacterClass(String cs) {
            Matcher classMatcher = RANGE_PATTERN.matcher(cs);
            // A body with no hyphen-character pair after a non-hyphen, such as "abc" or "-a", is
            // returned unchanged.
            if (classMatcher.matches()) {
                return fromRangePattern(classMatcher).toString();
            }

            return cs;
        }

        private static KCharacterClass fromRangePattern(Matcher classMatcher) {
            // Dropping the leading hyphen lets split give the range ends in order: "-c-e" becomes
            // "c-e", split into "c" and "e".
            String rangeString = classMatcher.group(2).substring(1);
            String[] rangeEnds = rangeString.split("-");

            String predecessor = classMatcher.group(1);
            // The last character before the first hyphen starts the first range; any earlier
            // characters go to the prefix as they are.
            String start = predecessor.substring(predecessor.length() - 1);

            StringBuilder prefixPlain = new StringBuilder();
            if (predecessor.length() > 1) {
                prefixPlain.append(predecessor.substring(0, predecessor.length() - 1));
            }

            List<Range> ranges = new ArrayList<Range>();
            boolean excludedPredecessor = false;
            // Each end closes a range whose start is the previous end, so "a-c-e" yields a-c and
            // c-e.
            for (String end : rangeEnds) {
                // A reversed range such as "z-a" fails to compile and takes the else branch.
                if (isPatternSyntaxValid(wrapInBrackets(start + "-" + end))) {
                    if (excludedPredecessor) {
                        // After a rejected range its end is left out and the next valid range
                        // starts one code point later: "z-a-c" gives prefix "z" and range b-c, so
                        // the result is "zb-c".
                        start = String.valueOf(Character.toChars(start.codePointAt(0) + 1));
                    }

                    ranges.add(new Range(start, end));
                    excludedPredecessor = false;
                } else {
                    if (!excludedPredecessor) {
                        // Of a run of rejected ranges only the first start is kept as a plain
                        // character.
                        prefixPlain.append(start);
                    }

                    excludedPredecessor = true;
                }

                start = end;
            }

            String suffixPlain = classMatcher.group(4);
            // The text after the last pair may hold further ranges, such as "x-z" in "a-cx-z", and
            // is rewritten the same way, recursively.
            Matcher nestedClassMatcher = RANGE_PATTERN.matcher(suffixPlain);
            if (nestedClassMatcher.matches()) {
                suffixPlain = fromRangePattern(nestedClassMatcher).toString();
            }

            return new KCharacterClass(prefixPlain.toString(), ranges, suffixPlain);
        }

        private static boolean isPatternSyntaxValid(String s) {
            try {
                Pattern.compile(s);
                return true;
            } catch (PatternSyntaxException e) {
                return false;
            }
        }

        @Override
        public String toString() {
            // Reassembles prefix, each kept range as "start-end" and suffix, with no separators.
            StringBuilder kCompatibleClass = new StringBuilder();
            kCompatibleClass.append(prefix);
            for (Range range : ranges) {
                kCompatibleClass.append(range.toString());
            }

            kCompatibleClass.append(suffix);
            return kCompatibleClass.toString();
        }
    }

    private static class Range {
        public final String start;
        public final String end;

        public Range(String start, String end) {
            this.start = start;
            this.end = end;
        }

        @Override
        public String toString() {
            return start + "-" + end;
        }
    }


    public static class ExactMatch extends Match {
        private final String match;
        private final int length;
        
        public ExactMatch(String m) {
            this.match = m;
            this.length = m.length();
        }
        
        @Override
        public int matches(String s, int i) {
            for (int end = 0; end < length; end++) {
                if (s.charAt(i++) != match.charAt(end)) {
                    return REJECTED;
                }
            }
            return i;
        }
        
        @Override
        public String toString() {
            return "[exact:" + this.match + "]";
        }
        
        @Override
        public Match add(List<Match> list, Match next) {
            list.add(next);
            return next;
        }
    }
    
    public static class CharacterMatch extends Match {
        private char ch;
        
        public CharacterMatch(char c) {
            this.ch = c;
        }
        
        @Override
        public int matches(String s, int i) {
            // No bounds check here; _sm passes only positions below the string length except for
            // an empty string, where the exception is caught by the String overload of _sm.
            return s.charAt(i) == ch ? i + 1 : Match.REJECTED;
        }
        
        @Override
        public String toString() {
            return "[char:" + this.ch + "]";
        }
        
        @Override
        public Match add(List<Match> list, Match next) {
            list.add(next);
            return next;
        }
    }
    
    public static class SingleCharacterMatch extends Match {
        /**
         * Number of consecutive '?' merged into this matcher.
         */
        private int count;
        
        public SingleCharacterMatch() {
            this.count = 1;
        }
        
        @Override
        public int matches(String s, int i) {
            // Skips count characters without reading them; a position past the end of s is
            // rejected by _sm.
            return i + count;
        }
        
        @Override
        public Match add(List<Match> list, Match next) {
            // A following '?' is merged by raising count, so "???" is one matcher that skips three
            // characters.
            if (next instanceof SingleCharacterMatch) {
                this.count++;
                return this;
            }
            list.add(next);
            return next;
        }
        
        @Override
        public String toString() {
            return this.count > 1 ? "[single*" + this.count + "]" : "[single]";
        }
    }

    public static class ClassMatch extends Match {
        private String pattern;

        public ClassMatch(String pattern) {
            this.pattern = pattern;
        }

        @Override
        public int matches(String s, int i) {
            char ch = s.charAt(i);
            int length = pattern.length();
            int j;
            boolean not = false;
            // Scans the class body left to right: "x-y" is an inclusive range, '^' at any position
            // sets negation, and any other character is compared literally. Example: body "a-c"
            // accepts 'b', and body "^x" accepts 'y' but rejects 'x'.
            for (j = 0; j < length; j++) {
                char mch = pattern.charAt(j);
                // A hyphen makes a range only when a character follows it; a trailing "a-" is read
                // as the literals 'a' and '-'.
                if ((j + 2 < length) && (pattern.charAt(j + 1) == '-')) {
                    if ((ch >= mch) && (ch <= pattern.charAt(j + 2))) {
                        return not ? Match.REJECTED : i + 1;
                    }
                    // Together with the loop increment this skips all three characters of the
                    // range.
                    j += 2;
                    continue;
                } else if (mch == '^') {
                    not = true;
                    continue;
                } else if (pattern.charAt(j) == ch) {
                    return not ? Match.REJECTED : i + 1;
                }
            }
            // Nothing matched: a negated class accepts the character and a plain one rejects it.
            return not ? i + 1 : Match.REJECTED;
        }
        
        @Override
        public String toString() {
            return "[class:" + this.pattern + "]";
        }
        
        @Override
        public Match add(List<Match> list, Match next) {
            list.add(next);
            return next;
        }
    }
    
    public static class WildcardMatch extends Match {
        /**
         * The matcher that follows '*' in the pattern, held here rather than in the list; it stays
         * null when '*' ends the pattern.
         */
        Match terminator;
        
        public WildcardMatch() {
            this(null);
        }
        
        public WildcardMatch(Match t) {
            this.terminator = t;
        }
        
        @Override
        public int matches(String s, int i) {
            int length = s.length();
            // A trailing '*' consumes the rest of s.
            if (this.terminator == null) {
                return length;
            }
            // Tries the terminator at each position from i and returns its first success, with no
            // backtracking: "*a" on "bab" takes the 'a' at index 1, ends at 2 and so fails in _sm.
            for (int j = i; j < length; j++) {
                int n = this.terminator.matches(s, j);
                if (n != Match.REJECTED) {
                    return n;
                }
            }
            return Match.REJECTED;
        }
        
        @Override
        public Match add(List<Match> list, Match next) {
            // Further '*' or '?' right after '*' add no matcher, so "*?a" compiles the same as
            // "*a".
            if (next instanceof WildcardMatch)
                return this;
            if (next instanceof SingleCharacterMatch)
                return this;

            // The next matcher becomes the terminator without being listed; whatever follows it is
            // added through its own add.
            this.terminator = next;
            return next;
        }

        @Override
        public String toString() {
            return "[wildcard]";
        }
    }
    
    public static class InitializeMatch extends Match {
        public InitializeMatch() {
        }

        @Override
        public int matches(String s, int i) {
            return i;
        }
        
        @Override
        public Match add(List<Match> list, Match next) {
            list.add(next);
            return next;
        }
        
        @Override
        public String toString() {
            return "[init]";
        }
    }
    
    /**
     * matches consumes input at a position and returns the position after it, or REJECTED; add
     * takes the next compiled matcher and returns the one that should receive the matcher after
     * that.
     */
    public abstract static class Match {
        public static final int REJECTED = -1;

        public abstract int matches(String s, int index);
        public abstract Match add(List<Match> list, Match next);
        
    }
    
    /**
     * InitializeMatch holds no state, so one instance seeds every compile call.
     */
    private static final Match INIT = new InitializeMatch();
}
