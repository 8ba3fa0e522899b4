#!/bin/sh
# Makes the stand-in server's keystore (also the client's trust store): PKCS12, self-signed,
# password "changeit", one SAN dns: entry per host name in the `hosts` file beside this script.
# Usage: keystore.sh <path>   (an existing keystore is kept, so a running server stays trusted)
set -e
[ -n "$1" ] || { echo "usage: $0 <keystore.p12>" >&2; exit 2; }
san=$(awk '$1 !~ /^#/ && NF > 1 { printf "%sdns:%s", sep, $2; sep = "," }' "$(dirname "$0")/hosts")
[ -f "$1" ] && exit 0
keytool -genkeypair -noprompt -alias server -keyalg RSA -keysize 2048 -validity 3650 \
    -dname "CN=api.videolessons.example" -ext "SAN=$san" \
    -keystore "$1" -storetype PKCS12 -storepass changeit -keypass changeit
