package com.sydadex.alphaguide.data.api.interceptor
