package com.heinrichreimersoftware.materialintro.slide;

/**
 * Replacement for the material-intro library, which no registry here serves: a slide that shows
 * the app's own layout, inflated with the app's theme.
 */
public class FragmentSlide extends Slide {

    public static class Builder {

        private final FragmentSlide slide = new FragmentSlide();

        public Builder background(int background) {
            slide.arguments.putInt("background", background);
            return this;
        }

        public Builder backgroundDark(int backgroundDark) {
            slide.arguments.putInt("backgroundDark", backgroundDark);
            return this;
        }

        public Builder fragment(int layout, int theme) {
            slide.arguments.putInt("layout", layout);
            slide.arguments.putInt("theme", theme);
            return this;
        }

        public Builder canGoForward(boolean canGoForward) {
            slide.canGoForward = canGoForward;
            return this;
        }

        public FragmentSlide build() {
            return slide;
        }
    }
}
