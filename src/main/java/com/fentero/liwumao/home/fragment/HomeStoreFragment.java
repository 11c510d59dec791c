/*
 * Shows the store screen from its inflated layout alone: getLayoutView inflates the binding and
 * returns its root, and initViews sets up nothing.
 */
package com.fentero.liwumao.home.fragment;

import android.view.View;

import com.fentero.liwumao.databinding.HomeStroeFragmentBinding;
import com.garnetec.base_app_library.tools.base.BaseFragment;

public class HomeStoreFragment extends BaseFragment {

    private HomeStroeFragmentBinding binding;

    @Override
    public View getLayoutView() {
        binding = HomeStroeFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(View view) {
    }
}
