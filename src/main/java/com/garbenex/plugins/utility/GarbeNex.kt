package com.garbenex.plugins.utility

import com.garbenex.plugins.extension.GarbeNexExtension
import org.gradle.api.Project
import org.gradle.api.Task

object GarbeNex {

    const val KRNAIL_TASK_GROUP_NAME = "garbenex"

}


/**
 * Reuses the extension if already registered, so repeated calls never create a second one under
 * the same name.
 */
val Project.garbeNexExtension: GarbeNexExtension
    get() = (extensions.findByName(GarbeNex.KRNAIL_TASK_GROUP_NAME)
            as? GarbeNexExtension
            ?: extensions.create(GarbeNex.KRNAIL_TASK_GROUP_NAME, GarbeNexExtension::class.java, this))

fun Project.garbeNexTask(groupName: String, taskName: String, action: Task.() -> Unit): Task {
    return task(taskName, action).also { it.group = groupName }
}

fun Project.garbeNexTask(name: String, action: Task.() -> Unit): Task {
    return garbeNexTask(GarbeNex.KRNAIL_TASK_GROUP_NAME, name, action)
}

/**
 * Unlike the other overloads, this one creates a typed task through the task container.
 */
fun <T : Task> Project.garbeNexTask(name: String, type: Class<T>, action: T.() -> Unit): T {
    return tasks.create(name, type, action).apply {
        group = GarbeNex.KRNAIL_TASK_GROUP_NAME
    }
}

/**
 * Whether the Gradle build was started from this project's directory.
 */
val Project.startTaskFromThisProject: Boolean
    get() = projectDir.absolutePath == gradle.startParameter.currentDir.absolutePath

/**
 * Whether [task] was requested on the command line of a build started from this project,
 * e.g. `gradlew task1 task2`.
 */
fun Project.isStartFromTask(task: Task): Boolean {
    // Task names typed for a build started elsewhere are ignored and give false.
    if (startTaskFromThisProject) {
        return gradle.startParameter.taskNames.any {
            task.name == it
        }
    }
    return false
}
