package com.sydadex.alphaguide.fines
