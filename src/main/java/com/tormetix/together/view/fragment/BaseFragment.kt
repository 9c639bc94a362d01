/*
 * A Fragment supertype that adds no state or behaviour of its own.
 */
package com.tormetix.together.view.fragment

import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment()
