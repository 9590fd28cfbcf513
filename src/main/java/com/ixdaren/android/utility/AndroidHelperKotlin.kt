/*
 * Copies one file to another, from directory and name pairs or from File objects, replacing any
 * existing destination.
 */
package com.ixdaren.android.utility

import java.io.File

class AndroidHelperKotlin {

    companion object {
        fun copyFile(srcDir: String, srcFile: String, destDir: String, destFile: String) {
            val fromFile = File(srcDir, srcFile)
            val toFile = File(destDir, destFile)

            fromFile.copyTo(toFile, true)
        }

        fun copyFile(src: File, dest: File) {
            src.copyTo(dest, true)
        }
    }
}
