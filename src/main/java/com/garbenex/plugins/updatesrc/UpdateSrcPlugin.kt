/*
 * Rewrites each source file listed in the project's garbeNex extension with its stored code,
 * optionally followed by comment lines naming the trigger and a timestamp. Rewrites happen after
 * project evaluation (tagged [sync]), at the start of preBuild when that task exists, and whenever
 * the registered task runs. Existing files are deleted first, so the content is replaced, not
 * appended.
 */
package com.garbenex.plugins.updatesrc

import com.garbenex.plugins.utility.garbeNexExtension
import com.garbenex.plugins.utility.garbeNexTask
import com.garbenex.x.Logger
import com.garbenex.x.toCamel
import com.garbenex.x.writeLines
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import org.gradle.api.Plugin
import org.gradle.api.Project

class UpdateSrcPlugin : Plugin<Project> {

    private val Project.allUpdateCodeFiles: List<CodeExtension>
        get() = garbeNexExtension.updateSrcExtensions

    override fun apply(project: Project) {
        // Reading the property creates the extension if it is missing, so build scripts can
        // configure it.
        project.garbeNexExtension

        project.garbeNexTask(toCamel("garbenex", "update", "src", "files")) {
            Logger.d("KTN DBG doUpdateCode file Task")
        }.doLast { doUpdateCode(project, "[task]") }
        project.afterEvaluate {
            // Projects without a preBuild task get no hook here.
            project.tasks.findByName("preBuild")?.doFirst {
                doUpdateCode(project, "[preBuild]")
            }
            doUpdateCode(project, "[sync]")
        }
    }

    private fun doUpdateCode(project: Project, by: String) {
        Logger.d("KTN DBG doUpdateCode")
        project.allUpdateCodeFiles.forEach {
            // Entries with a blank path are skipped.
            if (it.srcFile.isNotBlank()) {
                val file = File(it.srcFile)
                val list = mutableListOf<String>()
                list.add(it.code)
                if (it.enableMeta) {
                    list.add("// GarbeNex plugin update.")
                    list.add("//   by $by.")
                    list.add("//   at timestamp : ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())}.")
                }
                if (file.exists()) {
                    file.delete()
                }
                file.parentFile?.mkdirs()
                file.writeLines(list)
            }
        }

    }


}
