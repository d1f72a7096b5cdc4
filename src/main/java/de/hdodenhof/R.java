package de.hdodenhof;

public final class R {
    public static final class attr {
        public static final int border_color=0x7f01003f;
        public static final int border_width=0x7f01003e;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f08003f;
        public static final int activity_vertical_margin=0x7f080040;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f02007e;
    }
    public static final class layout {
        public static final int activity_main=0x7f03002b;
    }
    public static final class string {
        public static final int action_settings=0x7f0b0011;
        public static final int app_name=0x7f0b0016;
        public static final int hello_world=0x7f0b0040;
    }
    public static final class styleable {
        /** Attributes that can be used with a CircleImageView.
         @see #CircleImageView_border_color
         @see #CircleImageView_border_width
         */
        public static final int[] CircleImageView = {
            0x7f01003e, 0x7f01003f
        };
        /**
          <p>This symbol is the offset where the {@link de.hdodenhof.R.attr#border_color}
          attribute's value can be found in the {@link #CircleImageView} array.
        */
        public static final int CircleImageView_border_color = 1;
        /**
          <p>This symbol is the offset where the {@link de.hdodenhof.R.attr#border_width}
          attribute's value can be found in the {@link #CircleImageView} array.
        */
        public static final int CircleImageView_border_width = 0;
    };
}
