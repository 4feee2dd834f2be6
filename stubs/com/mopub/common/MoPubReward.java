// Plain stand-in for the MoPub ads SDK: the reward handed over when a rewarded video completes.
package com.mopub.common;

public class MoPubReward {
}
