/*
 * Holds one label's text and its foreground and background colour strings.
 */
package com.ixdaren.android.extension

class TextLabelData(val textStr: String,
                    val fgHexColorStr: String,
                    val bgHexColorStr: String)
