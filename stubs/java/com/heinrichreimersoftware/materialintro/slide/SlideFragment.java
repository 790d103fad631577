package com.heinrichreimersoftware.materialintro.slide;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.fragment.app.Fragment;

import com.heinrichreimersoftware.materialintro.R;
import com.heinrichreimersoftware.materialintro.app.IntroActivity;

/**
 * Replacement for the material-intro library, which no registry here serves: shows one Slide.
 */
public class SlideFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arguments = requireArguments();
        Context context = requireContext();
        if (arguments.containsKey("theme"))
            context = new ContextThemeWrapper(context, arguments.getInt("theme"));
        View view = LayoutInflater.from(context).inflate(arguments.getInt("layout"), container, false);
        view.setBackgroundResource(arguments.getInt("background"));
        if (arguments.containsKey("title")) {
            ((TextView) view.findViewById(R.id.mi_title)).setText(arguments.getInt("title"));
            ((TextView) view.findViewById(R.id.mi_description)).setText(arguments.getInt("description"));
            ((ImageView) view.findViewById(R.id.mi_image)).setImageResource(arguments.getInt("image"));
            Button button = view.findViewById(R.id.mi_button_cta);
            button.setText(arguments.getInt("buttonCtaLabel"));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IntroActivity activity = (IntroActivity) requireActivity();
                    activity.goToSlide(activity.getCurrentSlidePosition() + 1);
                }
            });
        }
        return view;
    }
}
