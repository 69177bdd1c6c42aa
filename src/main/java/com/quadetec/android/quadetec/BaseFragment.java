package com.quadetec.android.quadetec;

import android.app.Fragment;

/**
 * Base of the app's fragments (framework fragments, added through android.app.FragmentTransaction).
 */
public class BaseFragment extends Fragment {
}
