/*
 * Holds one file rewrite for the update plugin: the target path, the content to write, and whether
 * metadata lines are appended.
 */
package com.garbenex.plugins.updatesrc

class CodeExtension {

    var srcFile: String = ""
    var code: String = ""
    var enableMeta: Boolean = true

    fun srcFile(srcFile: String) {
        this.srcFile = srcFile
    }

    fun code(code: String) {
        this.code = code
    }

    fun enableMeta(enable: Boolean) {
        this.enableMeta = enable
    }


}
