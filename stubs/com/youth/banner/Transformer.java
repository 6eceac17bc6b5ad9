// Stand-in for the image carousel library com.youth.banner (1.4.x): the names of its page-turn animations.
package com.youth.banner;

public class Transformer {
    public static final Class<?> Accordion = AccordionTransformer.class;

    /** Folds the pages like an accordion. */
    public static final class AccordionTransformer {
        private AccordionTransformer() {
        }
    }
}
