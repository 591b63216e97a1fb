package com.braviria.internal
