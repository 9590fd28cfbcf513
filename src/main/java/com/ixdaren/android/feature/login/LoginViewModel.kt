package com.ixdaren.android.feature.login
