/*
 * Tests the garbeNexTask helpers and isStartFromTask on a blank project. Each garbeNexTask form
 * should run its block at once with the task as receiver, default the group to garbenex, and
 * create the given type.
 */
package com.garbenex.plugins.utility

import org.gradle.api.tasks.Delete
import org.gradle.testfixtures.ProjectBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class GarbeNexTest {

    private val project = ProjectBuilder.builder().build()

    @Test
    fun garbeNexTaskForms() {
        val ran = mutableListOf<String>()
        val named = project.garbeNexTask("a") { ran.add(name) }
        val grouped = project.garbeNexTask("other", "b") { ran.add(name) }
        val typed = project.garbeNexTask("c", Delete::class.java) { ran.add(name) }
        assertEquals(listOf("a", "b", "c"), ran)
        assertEquals(listOf("garbenex", "other", "garbenex"), listOf(named, grouped, typed).map { it.group })
        assertTrue(project.tasks.getByName("c") is Delete)
    }

    @Test
    fun isStartFromTask() {
        val task = project.task("t")
        val start = project.gradle.startParameter
        start.setTaskNames(listOf("t"))
        start.currentDir = project.projectDir
        assertTrue(project.isStartFromTask(task))
        assertFalse(project.isStartFromTask(project.task("u")))
        // Pointing the start project directory at the parent makes the same task name refer
        // elsewhere, so the match fails.
        start.projectDir = project.projectDir.parentFile
        assertFalse(project.isStartFromTask(task))
    }
}
