package com.ixdaren.api.model.response.iam
