package com.talsatra.android.service.offline
