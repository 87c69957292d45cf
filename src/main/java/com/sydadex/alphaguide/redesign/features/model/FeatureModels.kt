package com.sydadex.alphaguide.redesign.features.model
