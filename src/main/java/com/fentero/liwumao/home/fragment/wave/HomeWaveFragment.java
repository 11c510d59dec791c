/*
 * Hosts the wave section: a DIY button, a post button, and a four-page pager with tabs. The four
 * content fragments are built once as fields, one per WaveType (recommended, hot, saved, my
 * posts). The adapter hands them out by position, and the tab mediator labels the same positions.
 * Posting requires login, and so do pages 2 and 3: swiping to them while logged out opens the
 * login screen, though the page still shows. getLayoutView must run before initViews, which uses
 * the binding it creates.
 */
package com.fentero.liwumao.home.fragment.wave;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.fentero.liwumao.R;
import com.fentero.liwumao.databinding.HomeWaveFragmentBinding;
import com.fentero.liwumao.home.fragment.wave.bean.WaveType;
import com.fentero.liwumao.touch.BY_FreeActivity;
import com.google.android.material.tabs.TabLayoutMediator;
import com.garnetec.base_app_library.tools.base.BaseFragment;
import com.garnetec.base_library.login.LoginActivity;
import com.garnetec.network.bean.IUser;

public class HomeWaveFragment extends BaseFragment {

    /**
     * Field instances, so createFragment returns the same object for a position. Each one also
     * carries its WaveType in its arguments.
     */
    private final WaveContentFragment fragment_1 = new WaveContentFragment(WaveType.WaveType_Recommended);//推荐
    private final WaveContentFragment fragment_2 = new WaveContentFragment(WaveType.WaveType_Hot);//热门
    private final WaveContentFragment fragment_3 = new WaveContentFragment(WaveType.WaveType_Save);//保存
    private final WaveContentFragment fragment_4 = new WaveContentFragment(WaveType.WaveType_MyPost);//我的发布
    private HomeWaveFragmentBinding binding;


    @Override
    public View getLayoutView() {
        binding = HomeWaveFragmentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(View view) {
        binding.diyLayout.setOnClickListener(v -> {
            // Moves the selected state to the DIY button before opening the free activity.
            binding.diyLayout.setSelected(true);
            binding.postLayout.setSelected(false);
            Intent intent = new Intent(requireContext(), BY_FreeActivity.class);
            requireContext().startActivity(intent);
        });
        binding.postLayout.setOnClickListener(v -> {
            // When logged out, this opens login and returns before the selection changes, so the
            // buttons keep their previous state.
            if (!IUser.getInstance().isLogin()) {
                Intent intent = new Intent(requireContext(), LoginActivity.class);
                requireContext().startActivity(intent);
                return;
            }

            binding.diyLayout.setSelected(false);
            binding.postLayout.setSelected(true);
            Intent intent = new Intent(requireContext(), WavePostActivity.class);
            requireContext().startActivity(intent);
        });

        // With a limit of 4, pages up to four away from the current one are kept, so all four
        // fragments are created and start loading their lists without being swiped to.
        binding.viewPager.setOffscreenPageLimit(4);
        ViewPagerAdapter adapter = new ViewPagerAdapter(this);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Positions 2 and 3 are the saved and my-post pages, which need an account. The
                // check runs on every selection, so each swipe there while logged out opens login
                // again.
                if (position == 2 || position == 3) {
                    if (!IUser.getInstance().isLogin()) {
                        Intent intent = new Intent(requireContext(), LoginActivity.class);
                        requireContext().startActivity(intent);
                    }
                }
            }
        });

        // Tab labels follow the same positions as createFragment; a position outside 0 to 3 would
        // get no text.
        new TabLayoutMediator(binding.tabLayout, binding.viewPager, (tab, position) -> {
            switch (position) {
                case 0:
                    tab.setText(getString(R.string.zh_tuijian));
                    break;
                case 1:
                    tab.setText(getString(R.string.zh_hot));
                    break;
                case 2:
                    tab.setText(getString(R.string.zh_save));
                    break;
                case 3:
                    tab.setText(getString(R.string.zh_mypost));
                    break;
            }
        }).attach();
    }

    /**
     * An inner, non-static class, so it can return the outer fragment's fields.
     */
    private class ViewPagerAdapter extends FragmentStateAdapter {

        public ViewPagerAdapter(Fragment fragment) {
            super(fragment);
        }

        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 0:
                    return fragment_1;
                case 1:
                    return fragment_2;
                case 2:
                    return fragment_3;
                case 3:
                    return fragment_4;
            }
            return fragment_4;
        }

        @Override
        public int getItemCount() {
            // Must match the positions handled in createFragment and in the tab labels.
            return 4;
        }
    }
}
