package com.sydadex.alphaguide.redesign.settings
