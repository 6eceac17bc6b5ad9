package com.android.ads.control

/** The app's receiver of the ad SDK's events, handed over in InitConfig. */
interface AdsEventReceiver
