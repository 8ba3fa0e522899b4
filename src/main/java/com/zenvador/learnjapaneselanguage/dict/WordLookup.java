/*
 * Single entry point for requesting a lookup of a word in a language.
 */
package com.zenvador.learnjapaneselanguage.dict;

public interface WordLookup {
    void lookUp(String word, String lang);
}
