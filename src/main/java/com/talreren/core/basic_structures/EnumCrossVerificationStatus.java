package com.talreren.core.basic_structures;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks an int that holds a cross-verification status: 0 not verified, 1 passed, 2 failed.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface EnumCrossVerificationStatus {
    int CVS_NOT_VERIFIED = 0;
    int CVS_PASSED = 1;
    int CVS_FAILED = 2;
}
