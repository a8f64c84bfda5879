/*
 * Common read-only view of service providers and attestators: id, display texts, card image and
 * colour values, a Type category, a sort priority and an invisible flag that hides an item from
 * lists.
 */
package com.prilavia.metapass.data.service;

import java.io.Serializable;

public interface CommonItemBase extends Serializable {
    enum Type {
        Service,
        SpecialService,
        InteralService,
        Attestator
    }

    String id();

    String provider();

    String name();

    String guide();

    String description();

    String shotDescription();

    String usage();

    String inquiryUrl();

    String inquiryDesc();

    String icon();

    String cardSampleImage();

    String cardImage();

    String cardStartColor();

    String cardTextColor();

    String cardEndColor();

    Type type();

    int priority();

    boolean invisible();
}
