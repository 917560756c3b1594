package com.garbenex.x

import java.io.File
import java.nio.file.Files

/**
 * Lower camel case: the first word as given, each later word with its first letter upper-cased.
 */
fun toCamel(vararg words: String): String =
    words.first() + words.drop(1).joinToString("") { Character.toUpperCase(it[0]) + it.substring(1) }

/**
 * Writes the file anew in UTF-8, each element followed by a line break.
 */
fun File.writeLines(lines: List<String>) {
    // Default options create the file or truncate it; a missing parent directory makes it throw.
    Files.write(toPath(), lines)
}
