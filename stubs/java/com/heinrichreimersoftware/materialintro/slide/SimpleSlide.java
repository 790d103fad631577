package com.heinrichreimersoftware.materialintro.slide;

import com.heinrichreimersoftware.materialintro.R;

/**
 * Replacement for the material-intro library, which no registry here serves: a slide with a
 * title, a text, an image and a button that moves on to the next slide.
 */
public class SimpleSlide extends Slide {

    public static class Builder {

        private final SimpleSlide slide = new SimpleSlide();

        public Builder title(int title) {
            slide.arguments.putInt("title", title);
            return this;
        }

        public Builder description(int description) {
            slide.arguments.putInt("description", description);
            return this;
        }

        public Builder image(int image) {
            slide.arguments.putInt("image", image);
            return this;
        }

        public Builder background(int background) {
            slide.arguments.putInt("background", background);
            return this;
        }

        public Builder backgroundDark(int backgroundDark) {
            slide.arguments.putInt("backgroundDark", backgroundDark);
            return this;
        }

        public Builder buttonCtaLabel(int buttonCtaLabel) {
            slide.arguments.putInt("buttonCtaLabel", buttonCtaLabel);
            return this;
        }

        public SimpleSlide build() {
            slide.arguments.putInt("layout", R.layout.mi_fragment_simple_slide);
            return slide;
        }
    }
}
