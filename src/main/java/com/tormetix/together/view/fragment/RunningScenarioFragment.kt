/*
 * Watches WorkManager jobs tagged "ColorWorker" and reacts on this screen when one of them
 * finishes with a color. Each time the tagged list changes, it picks the newest succeeded job
 * whose output holds a non-zero "color", plays the default notification sound, paints the
 * colorView background with that color and then prunes finished work. The observer is bound to the
 * view lifecycle, so results that arrive while no view exists are only handled once a new view
 * observes again.
 */
package com.tormetix.together.view.fragment

import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionInflater
import androidx.work.WorkInfo
import androidx.work.WorkManager

import com.tormetix.together.R
import com.tormetix.together.databinding.FragmentRunningScenarioBinding
import com.tormetix.together.di.Injectable
import com.tormetix.together.utils.AppExecutors
import com.tormetix.together.utils.autoCleared
import com.tormetix.together.view.viewmodel.RunningScenarioViewModel

import javax.inject.Inject

import timber.log.Timber

class RunningScenarioFragment : BaseFragment(), Injectable{

    @Inject
    lateinit var appExecutors: AppExecutors
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private var binding by autoCleared<FragmentRunningScenarioBinding>()
    private val viewModel: RunningScenarioViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered once for each view and tied to its lifecycle, so it is
        // removed when the view is destroyed.
        setupColorsObservable()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The platform move transition animates shared elements into place, and it is set before
        // the view is built so it applies when this fragment enters.
        sharedElementEnterTransition = TransitionInflater.from(context)
            .inflateTransition(android.R.transition.move)
        // attachToRoot is false because the fragment system adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_running_scenario,
            container,
            false
        )
        return binding.root
    }

    private fun setupColorsObservable() {

        WorkManager.getInstance(context!!).getWorkInfosByTagLiveData("ColorWorker")
            .observe(viewLifecycleOwner, Observer {
            if (it != null) {
                // Take the latest successful worker output that carries a color
                val finishedWorkInfo = it.filter { it.state.isFinished && it.state == WorkInfo.State.SUCCEEDED }
                // A color of 0 cannot be told apart from a missing key here, so a job whose result
                // is fully transparent black is never chosen.
                val lastSuccessfulTask = finishedWorkInfo.findLast { workInfo -> workInfo.outputData.getInt("color", 0) != 0 }
                if (lastSuccessfulTask != null)  {
                     // A failure to play the sound is only logged, so the color is still applied.
                     try {
                         val notification: Uri =
                             RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                     val r = RingtoneManager.getRingtone(
                         context,
                         notification
                     )
                     r.play()
                 } catch (e: Exception) {
                     e.printStackTrace()
                 }
                val color = lastSuccessfulTask.outputData.getInt("color", 0)
                Timber.d("color in running $color")
                view!!.findViewById<View>(R.id.colorView).setBackgroundColor(color)
                 // Pruning drops the finished job records, so the same result should not be picked
                 // up again when the list next changes.
                 WorkManager.getInstance(context!!).pruneWork()
                }
            }
    })

    }
}
