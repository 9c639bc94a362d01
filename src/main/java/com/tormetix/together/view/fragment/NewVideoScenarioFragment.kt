/*
 * Lets the user build a video scenario from a start-time picker, a video chosen from the device
 * and a save button that writes through the view model and leaves the screen. The chosen content
 * Uri is named from the provider's display name and copied into the app's files directory on an IO
 * thread. The resulting path and name are then stored on the view model's current scenario back on
 * the main thread. The time picker and the import both edit viewModel.scenario in place and do
 * nothing when it is null.
 */
package com.tormetix.together.view.fragment

import android.app.TimePickerDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.tormetix.together.R
import com.tormetix.together.di.Injectable
import com.tormetix.together.utils.AppExecutors
import com.tormetix.together.view.viewmodel.VideoScenarioViewModel
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.IOException
import java.util.Calendar
import javax.inject.Inject
import org.apache.commons.io.FileUtils
import timber.log.Timber

class NewVideoScenarioFragment : BaseFragment(), Injectable {

    @Inject lateinit var appExecutors: AppExecutors
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    internal val viewModel: VideoScenarioViewModel by viewModels { viewModelFactory }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // Runs on every view creation, including a return from the back stack, before the layout
        // is inflated.
        viewModel.addDefaultScenario()
        return inflater.inflate(R.layout.fragment_new_video_scenario, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<AppCompatButton>(R.id.startTimeBtn).setOnClickListener {
            viewModel.scenario?.let{ scenario ->
                val timeStart = scenario.startTime
                val calendar = Calendar.getInstance()
                calendar.time = timeStart
                calendar[Calendar.SECOND] = 0
                // The dialog opens one whole minute after the stored start: 10:59:40 becomes
                // 11:00:00, and 23:59:10 rolls over to 00:00 of the next day, so the dialog shows
                // 00:00.
                calendar.add(Calendar.MINUTE, 1)
                TimePickerDialog( context,
                                  { _, pickedHour: Int, pickedMinute: Int ->

                                      val calTime = Calendar.getInstance()
                                      // Only hour and minute come from the dialog; the date and
                                      // the remaining fields are those of the moment the time was
                                      // picked.
                                      calTime[Calendar.HOUR_OF_DAY] = pickedHour
                                      calTime[Calendar.MINUTE] = pickedMinute
                                      scenario.startTime = calTime.time
                                      requireView().findViewById<TextView>(R.id.startTimeTextView).text =
                                              String.format(
                                                      getString(R.string.startTimeSign),
                                                      scenario.getStartTimeString())
                                  },
                                  calendar[Calendar.HOUR_OF_DAY],
                                  calendar[Calendar.MINUTE],
                                  true
                ).show()
            }
        }
        requireView().findViewById<AppCompatButton>(R.id.saveBtn).setOnClickListener {
            // The repository is updated before the fragment asks the activity to go back.
            viewModel.updateRepository()
            activity?.onBackPressed()
        }
        requireView().findViewById<Button>(R.id.addVideo).setOnClickListener {
            showFileChooser()
        }


    }

    private fun showFileChooser(){
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "video/*"
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        // Limits the chooser to content already on the device; the result comes back to
        // onActivityResult under REQUEST_CODE.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        startActivityForResult(intent, REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE && data != null){
            // A result without a Uri is ignored.
            data.data?.let { uri ->
                // The copy runs off the main thread; the name shows once it is done. A video that
                // can't be read or named is refused, and only logged.
                Single.fromCallable { importFile(uri) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ file ->
                        viewModel.scenario?.let { scenario ->
                            scenario.filePath = file.path
                            scenario.fileName = file.name
                        }
                        // The view can be gone by the time the copy ends; then only the scenario
                        // is updated.
                        val nameTextView = view?.findViewById<TextView>(R.id.fileNameTextView)
                        nameTextView?.text = file.name
                    }, { Timber.e(it) })
            }
        }
    }

    private fun importFile(uri: Uri): File {
        // Keep only the last path segment so the copy stays inside filesDir
        val fileName = File(getFileName(uri)).name
        val targetFile = File(activity?.filesDir, fileName)
        Timber.d("file copied to ${targetFile.path}")
        // A file already in filesDir with the same name is overwritten, so two videos with equal
        // display names end up sharing one copy.
        return copyToTempFile(uri, targetFile)
    }

    private fun getFileName(uri: Uri): String {
        // Without a cursor, the Uri's last segment names the copy.
        activity?.contentResolver?.query(uri, null, null, null, null)?.let {cursor ->
            cursor.apply {
                // An empty cursor is closed, and the exception ends the Single in its error
                // branch, so no path is stored.
                if (count <= 0) {
                    close()
                    throw IllegalArgumentException("Can't obtain file name, cursor is empty")
                }
                moveToFirst()
            }
            // The display name is read from the first row.
            val fileName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
            cursor.close()
            return fileName
        }

        return uri.lastPathSegment ?: ""
    }

    private fun copyToTempFile(uri: Uri, targetFile: File): File {
        val inputStream = activity?.contentResolver?.openInputStream(uri)
            ?: throw IOException("Unable to obtain input stream from URI")
        // Commons IO creates missing parent directories, overwrites the target and closes the
        // input stream once the copy is done.
        FileUtils.copyInputStreamToFile(inputStream, targetFile)
        return targetFile
    }

    companion object {
        /**
         * Matched in onActivityResult to tell this fragment's chooser result apart from other
         * results.
         */
        const val REQUEST_CODE = 62
    }


}
