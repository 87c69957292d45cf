package com.sydadex.alphaguide.damagereportassisted.data
