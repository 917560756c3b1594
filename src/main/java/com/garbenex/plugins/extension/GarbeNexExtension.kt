/*
 * Collects one CodeExtension per updateSrc call, configured by its action right away, and keeps
 * them in call order.
 */
package com.garbenex.plugins.extension

import com.garbenex.plugins.updatesrc.CodeExtension
import org.gradle.api.Action
import org.gradle.api.Project

open class GarbeNexExtension(val project: Project) {

    val updateSrcExtensions = mutableListOf<CodeExtension>()

    fun updateSrc(action: Action<CodeExtension>) {
        updateSrcExtensions.add(CodeExtension().also { action.execute(it) })
    }
}
