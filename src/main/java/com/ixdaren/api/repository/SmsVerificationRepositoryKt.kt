package com.ixdaren.api.repository
