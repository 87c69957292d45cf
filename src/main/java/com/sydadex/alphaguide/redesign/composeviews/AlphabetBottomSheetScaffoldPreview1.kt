package com.sydadex.alphaguide.redesign.composeviews
