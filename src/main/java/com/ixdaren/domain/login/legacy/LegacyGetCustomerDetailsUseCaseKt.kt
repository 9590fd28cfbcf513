package com.ixdaren.domain.login.legacy
