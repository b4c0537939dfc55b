echo aapt placeholder
