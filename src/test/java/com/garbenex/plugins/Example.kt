// Stands in for a Gradle build run: applies and configures the plugin, evaluates, runs its task.
package com.garbenex.plugins

import com.garbenex.plugins.utility.garbeNexExtension
import java.io.File
import org.gradle.api.internal.project.ProjectInternal
import org.gradle.testfixtures.ProjectBuilder

/**
 * Takes the project directory as the first argument and fails with an index error if none is
 * given.
 */
fun main(args: Array<String>) {
    val dir = File(args[0]).absoluteFile
    val project = ProjectBuilder.builder().withProjectDir(dir).build()
    project.pluginManager.apply("com.garbenex.plugins.updatesrc")
    // Each updateSrc call registers one file: this source file gets the metadata comment block by
    // default, while version.txt has it turned off.
    project.garbeNexExtension.updateSrc {
        it.srcFile("$dir/src/main/java/demo/BuildInfo.kt")
        it.code("package demo\n\nobject BuildInfo { const val NAME = \"demo\" }")
    }
    project.garbeNexExtension.updateSrc {
        it.srcFile("$dir/version.txt")
        it.code("1.0")
        it.enableMeta(false)
    }
    (project as ProjectInternal).evaluate()
    val task = project.tasks.getByName("garbenexUpdateSrcFiles")
    // Executes the actions directly in order, outside Gradle's scheduler, so none of the task's
    // dependencies run.
    task.actions.forEach { it.execute(task) }
}
