/*
 * Tests the update-src plugin on a project rooted in a temporary folder. It checks that the task
 * sits in group garbenex, that registered files are written on evaluation, by the task and before
 * preBuild, and that a blank path is ignored. Each written file holds the code, then, unless
 * metadata is disabled, a comment block naming what triggered the write and when.
 */
package com.garbenex.plugins.updatesrc

import com.garbenex.plugins.utility.garbeNexExtension
import java.io.File
import org.gradle.api.Task
import org.gradle.api.internal.project.ProjectInternal
import org.gradle.testfixtures.ProjectBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class UpdateSrcPluginTest {

    @get:Rule
    val tmp = TemporaryFolder()

    private fun project() = ProjectBuilder.builder().withProjectDir(tmp.root).build().also {
        it.pluginManager.apply("com.garbenex.plugins.updatesrc")
    }

    private fun run(task: Task) = task.actions.forEach { it.execute(task) }

    /**
     * The timestamp line varies, so it is dropped from the list comparison and matched by pattern
     * instead; the final empty element comes from the trailing line break.
     */
    private fun assertWritten(file: File, code: String, by: String) {
        val lines = file.readText().split("\n")
        assertEquals(listOf(code, "// GarbeNex plugin update.", "//   by $by.", ""), lines.take(3) + lines.drop(4))
        assertTrue(lines[3].matches(Regex("//   at timestamp : \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.")))
    }

    @Test
    fun writesAfterEvaluation() {
        val project = project()
        assertEquals("garbenex", project.tasks.getByName("garbenexUpdateSrcFiles").group)
        val meta = File(tmp.root, "new/Meta.kt")
        val plain = tmp.newFile("Plain.kt").apply { writeText("old\nold\nold\n") }
        project.garbeNexExtension.updateSrc { it.srcFile(meta.path); it.code("object Meta") }
        project.garbeNexExtension.updateSrc { it.srcFile(plain.path); it.code("object Plain"); it.enableMeta(false) }
        project.garbeNexExtension.updateSrc { it.srcFile(" "); it.code("object Blank") }
        (project as ProjectInternal).evaluate()
        assertWritten(meta, "object Meta", "[sync]")
        // With metadata off, the three old lines are replaced by just the code and one line break.
        assertEquals("object Plain\n", plain.readText())
        // The blank path was skipped, so no file named by a space was created.
        assertFalse(File(" ").exists())
    }

    @Test
    fun writesOnTaskAndBeforePreBuild() {
        val project = project()
        val file = File(tmp.root, "Task.kt")
        // This check passes only if an action ahead of it on preBuild rewrites the file tagged
        // [preBuild], replacing the [task] version.
        val preBuild = project.tasks.create("preBuild").doLast { assertWritten(file, "object Task", "[preBuild]") }
        project.garbeNexExtension.updateSrc { it.srcFile(file.path); it.code("object Task") }
        (project as ProjectInternal).evaluate()
        run(project.tasks.getByName("garbenexUpdateSrcFiles"))
        assertWritten(file, "object Task", "[task]")
        run(preBuild)
    }
}
