#!/bin/sh
# Makes the backend stand-in's certificate (target/stub/keystore.p12) naming every host of
# stubs/hosts, and a trust store holding it (target/stub/truststore.p12) for the app's JVM.
set -e
cd "$(dirname "$0")/../.."
out=target/stub
[ -f "$out/truststore.p12" ] && exit 0
mkdir -p "$out"
san=$(awk '/^[0-9]/ {printf "%sdns:%s", (n++ ? "," : ""), $2}' stubs/hosts),ip:127.0.0.1
keytool -genkeypair -keystore "$out/keystore.p12" -storetype PKCS12 -storepass changeit -alias stub \
  -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=backend stand-in" -ext "SAN=$san"
keytool -exportcert -keystore "$out/keystore.p12" -storepass changeit -alias stub -file "$out/stub.cer"
keytool -importcert -noprompt -keystore "$out/truststore.p12" -storetype PKCS12 -storepass changeit \
  -alias stub -file "$out/stub.cer"
