package com.telretec.triple.view
