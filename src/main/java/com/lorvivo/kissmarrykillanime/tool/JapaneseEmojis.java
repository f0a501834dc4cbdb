/*
 * Holds a fixed list of kaomoji, built once in the static block. Each call returns one picked at
 * random, prefixed with a newline so it can be appended to a message.
 */
package com.lorvivo.kissmarrykillanime.tool;

import java.util.ArrayList;
import java.util.Random;

public class JapaneseEmojis
{
    /**
     * The generator is seeded from the current time and shared by every call to next.
     */
    private static Random random = new Random(System.currentTimeMillis());
    private static ArrayList<String> emojis = new ArrayList<>();
    static
    {
        emojis.add("(* ^ ω ^)");
        emojis.add("(´ ∀ ` *)");
        emojis.add("٩(◕‿◕｡)۶");
        emojis.add("(o^▽^o)");
        emojis.add("(⌒▽⌒)☆");
        emojis.add("ヽ(・∀・)ﾉ");
        emojis.add("(＠＾◡＾)");
        emojis.add("ヽ(*・ω・)ﾉ");
        emojis.add("(*^‿^*)");
        emojis.add("ヽ(>∀<☆)ノ");
        emojis.add("(♡-_-♡)");
        emojis.add("(≧◡≦) ♡");
        emojis.add("(♡μ_μ)");
        emojis.add("(´｡• ᵕ •｡`) ♡");
        emojis.add("♡( ◡‿◡ )");
        emojis.add("(*♡∀♡)");
        emojis.add("(>ω^)");
        emojis.add("(^_~)");
        emojis.add("(>ω^)");
        emojis.add("(^_<)〜☆");
        emojis.add("(=^･ｪ･^=)");
        emojis.add("(=^‥^=)");
        emojis.add("(= ; ｪ ; =)");
        emojis.add("(=^･ω･^=)");
        emojis.add("／(･ × ･)＼");
    }
    public static String next()
    {
        // The leading newline puts the emoji on its own line when it is appended to other text.
        return "\n" + emojis.get(random.nextInt(emojis.size()));
    }
}
