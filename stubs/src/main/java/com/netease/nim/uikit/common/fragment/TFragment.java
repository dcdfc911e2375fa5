// Stand-in for the NIM UI kit (a source module of the IM demo, not a package):
// a fragment that knows the container it goes into.
package com.netease.nim.uikit.common.fragment;

import androidx.fragment.app.Fragment;

public class TFragment extends Fragment {

    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }
}
