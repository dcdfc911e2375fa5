/*
 * A fragment whose only job is to inflate the fragment_video layout for its view.
 */
package com.fenvitec.dwxc.commonlibrary.modules;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fenvitec.dwxc.commonlibrary.R;

public class VideoFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing attachToRoot as false leaves attaching to the fragment machinery, while the
        // container still supplies the layout params.
        return inflater.inflate(R.layout.fragment_video,container,false);
    }

}
